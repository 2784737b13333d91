/*
 * Turns REST request parameters and REST responses into one-line texts for logging. A null
 * argument gives the text "null" instead of throwing. Each body, raw request data or response
 * content, goes through LogUtil.reduceLogLength before it is appended after the parameters or
 * status.
 */
package com.misara.cbb.monitorinstance.util;

import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.app.monitorinstance.common.LogUtil;

/**
 * Texts of REST requests and answers for the logs; a body is shortened for the log.
 */
public final class RestUtils {
    private RestUtils() {
    }

    public static String requestToString(RestfulParametes parametes) {
        if (parametes == null) {
            return "null";
        }
        return "params=" + parametes.getParamMap() + ", body=" + LogUtil.reduceLogLength(parametes.getRawData());
    }

    public static String responseToString(RestfulResponse response) {
        if (response == null) {
            return "null";
        }
        return "status=" + response.getStatus() + ", body="
                + LogUtil.reduceLogLength(response.getResponseContent());
    }
}
