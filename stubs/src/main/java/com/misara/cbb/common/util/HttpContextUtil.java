/*
 * Stand-in for the common building block's HttpContextUtil (outside code): reads who sent a request
 * and from where. The platform's sign-in service is not rebuilt: the user is the one the request
 * names in the headers this program's services pass between them ("user-id", and "X-User-Name"
 * for the name); the login address is the request's remote address.
 */
package com.misara.cbb.common.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.common.HttpContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HttpContextUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpContextUtil.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private HttpContextUtil() {
    }

    private static HttpServletRequest request(HttpContext context) {
        return context == null ? null : context.getHttpServletRequest();
    }

    public static String getUserID(HttpContext context) {
        HttpServletRequest request = request(context);
        return request == null ? null : request.getHeader("user-id");
    }

    public static String getUserName(HttpServletRequest request) {
        if (request == null) {
            return null;
        }
        String name = request.getHeader("X-User-Name");
        return name == null || name.isEmpty() ? request.getHeader("user-id") : name;
    }

    public static String getUserName(HttpContext context) {
        return getUserName(request(context));
    }

    public static String getLoginAddress(HttpServletRequest request) {
        return request == null ? null : request.getRemoteAddr();
    }

    public static String getLoginAddress(HttpContext context) {
        return getLoginAddress(request(context));
    }

    /**
     * Answers the request with the HTTP status and a JSON body {"errorCode": ..., "errorMsg": ...}.
     */
    public static void writeResponse(HttpServletResponse response, int httpStatus, int errorCode, String errorMsg) {
        if (response == null) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", errorCode);
        body.put("errorMsg", errorMsg);
        try {
            response.setStatus(httpStatus);
            response.setContentType("application/json;charset=UTF-8");
            response.getOutputStream().write(MAPPER.writeValueAsString(body).getBytes(StandardCharsets.UTF_8));
            response.flushBuffer();
        } catch (IOException e) {
            LOGGER.error("writing the error response failed: {}", e.getMessage());
        }
    }
}
