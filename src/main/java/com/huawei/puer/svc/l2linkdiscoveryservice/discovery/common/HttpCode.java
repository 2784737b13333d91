/*
 * Holds HTTP status codes as int constants.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common;

public class HttpCode {
    public static final int  OK = 200;
    public static final int CREATED = 200;
    public static final int ACCEPTED = 200;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_FOUND = 404;
    public static final int SERVICE_UNAVAILABLE = 503;
}
