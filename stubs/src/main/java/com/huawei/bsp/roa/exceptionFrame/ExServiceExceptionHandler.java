/*
 * Stand-in for the REST container's pluggable exception formatter (outside platform code): the
 * REST host asks the handler registered with ResponseWriter whether it formats an error, and if
 * so answers with its HTTP code and body.
 */
package com.huawei.bsp.roa.exceptionFrame;

import javax.servlet.http.HttpServletRequest;

public interface ExServiceExceptionHandler {
    boolean needFormat(HttpServletRequest request, Throwable throwable);

    /**
     * The body to answer with (written as JSON).
     */
    Object formatException(HttpServletRequest request, Throwable throwable);

    /**
     * The HTTP status to answer with; 0 or less leaves the host's own status.
     */
    int getHttpCode(Throwable throwable);
}
