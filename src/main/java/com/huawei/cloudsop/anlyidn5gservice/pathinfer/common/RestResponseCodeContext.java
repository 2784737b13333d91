/*
 * Names the HTTP status codes the service compares against as integer constants, from the 2xx
 * success codes to 503 and 504.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

public class RestResponseCodeContext {
    public static final int OK = 200;

    public static final int CREATED = 201;

    public static final int ACCEPETED = 202;

    public static final int FORBIDDEN = 403;

    public static final int NOT_FOUND = 404;

    public static final int SERVICE_UNAVAILABLE = 503;

    public static final int GATEWAY_TIME_OUT = 504;
}
