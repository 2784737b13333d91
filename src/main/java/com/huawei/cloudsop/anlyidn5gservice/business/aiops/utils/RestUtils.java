package com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import java.io.IOException;

/**
 * Tool of rest response.
 */
public class RestUtils {

    private static final Logger LOGGER = OssLogFactory.getLogger(RestUtils.class);

    /**
     * construct rest response
     *
     * @param result      operation result
     * @param description operation description
     * @param data        return data
     * @return rest response
     */
    public static RestResponse newResponse(RestResponse.ResultEnum result, String description,
        Object data) {
        RestResponse res = new RestResponse();
        res.setResult(result);
        res.setMessage(description);
        // A null data argument leaves the data field unset. No marshalling is attempted.
        if (data != null) {
            try {
                res.setData(JsonUtil.marshal(data));
            } catch (IOException e) {
                LOGGER.error("failed to marshal data.");
            }
        }

        return res;
    }
}
