/*
 * Stand-in for the service platform's REST HttpContext: the servlet request and response of one
 * call, handed to the resource methods by the REST host (com.huawei.bsp.roa.web.RestServer).
 */
package com.huawei.bsp.roa.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpContext {
    private final HttpServletRequest httpServletRequest;

    private final HttpServletResponse httpServletResponse;

    private int responseStatus = -1;

    public HttpContext(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        this.httpServletRequest = httpServletRequest;
        this.httpServletResponse = httpServletResponse;
    }

    public HttpServletRequest getHttpServletRequest() {
        return httpServletRequest;
    }

    /**
     * The status set here is the one the REST host answers with (-1 while none was set).
     */
    public void setResponseStatus(int status) {
        this.responseStatus = status;
        if (httpServletResponse != null) {
            httpServletResponse.setStatus(status);
        }
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseHeader(String name, Object value) {
        if (httpServletResponse != null) {
            httpServletResponse.setHeader(name, value == null ? null : String.valueOf(value));
        }
    }
}
