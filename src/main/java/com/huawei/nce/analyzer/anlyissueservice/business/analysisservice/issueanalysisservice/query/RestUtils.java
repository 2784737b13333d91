/*
 * Builds a RestResponse that carries a result, a message, and optional data serialized to a JSON
 * string.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import java.io.IOException;

public class RestUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(RestUtils.class);

    /**
     * 构建请求响应
     *
     * @param result 结果状态
     * @param description 结果描述
     * @param data 结果数据
     * @return 请求响应
     */
    public static RestResponse newResponse(RestResponse.ResultEnum result, String description, Object data) {
        RestResponse res = new RestResponse();
        res.setResult(result);
        res.setMessage(description);
        // Null data leaves the data unset. If marshalling throws, only a message is logged (not
        // the exception), and the response is still returned without data.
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
