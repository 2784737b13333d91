/*
 * Resolves a request's client address, preferring the first X-Forwarded-For entry over the
 * connection's own remote address.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import javax.servlet.http.HttpServletRequest;

/**
 * HTTP请求工具
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /**
     * 请求方地址：优先取X-Forwarded-For中的第一个地址，否则取连接的远端地址
     *
     * @param request 请求
     * @return 地址
     */
    public static String getRemoteAddr(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (forwarded != null && !forwarded.trim().isEmpty()) {
            // For "a, b" this returns "a"; a blank header falls through to the socket address.
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
