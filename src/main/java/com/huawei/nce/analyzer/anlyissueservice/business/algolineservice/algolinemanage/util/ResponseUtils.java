/*
 * Builds Response objects that carry a result code and message, and optionally a data payload
 * stored as a JSON string produced by JsonUtil.marshal.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.Response;

import java.io.IOException;

/**
 * Response 工具类
 *
 */
public class ResponseUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(ResponseUtils.class);

    /**
     * 获取一个包含了error code和message的response结构
     *
     * @param result      错误码
     * @param description 错误描述
     * @param data        数据，序列化为JSON
     * @return 返回状态信息
     */
    public static Response newResponse(Response.ResultEnum result, String description, Object data) {
        Response res = new Response();
        res.setResult(result);
        res.setMessage(description);
        // A null data argument leaves the data field unset, the same as the two-argument overload.
        if (data != null) {
            try {
                res.setData(JsonUtil.marshal(data));
            } catch (IOException e) {
                // If serialization fails, the error is only logged, and the response is still
                // returned with its result and message but without data.
                LOGGER.error("failed to marshal data.");
            }
        }
        return res;
    }

    /**
     * Sets only the result and message, and never touches the data field.
     */
    public static Response newResponse(Response.ResultEnum result, String description) {
        Response res = new Response();
        res.setResult(result);
        res.setMessage(description);
        return res;
    }
}
