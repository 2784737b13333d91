/*
 * Builds a RestResponse from a result code and a message, attaching the data as a JSON string
 * produced by JsonUtil.marshal.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.util;

import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;

public final class RestUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestUtils.class);
    private RestUtils() {}

    public static RestResponse newResponse(RestResponse.ResultEnum resultEnum, String message, Object data) {
        RestResponse response = new RestResponse();
        response.setResult(resultEnum);
        response.setMessage(message);
        // Null data leaves the data field unset. A marshalling failure is only logged, and the
        // response is still returned with its result and message but no data.
        if (data != null) {
            try {
                response.setData(JsonUtil.marshal(data));
            } catch (IOException e) {
                LOGGER.error("fail to marshal json data");
            }
        }
        return response;
    }
}
