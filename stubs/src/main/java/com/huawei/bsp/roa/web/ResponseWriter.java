/*
 * Stand-in for the REST container's response writer hook (outside platform code): holds the one
 * ExServiceExceptionHandler that the application registers; the REST host reads it with
 * getHandler() when a resource method fails.
 */
package com.huawei.bsp.roa.web;

import com.huawei.bsp.roa.exceptionFrame.ExServiceExceptionHandler;

public final class ResponseWriter {
    private static volatile ExServiceExceptionHandler handler;

    private ResponseWriter() {
    }

    public static void setHandler(ExServiceExceptionHandler exceptionHandler) {
        handler = exceptionHandler;
    }

    /**
     * The registered handler, or null.
     */
    public static ExServiceExceptionHandler getHandler() {
        return handler;
    }
}
