/*
 * Integer HTTP status code constants. RESPOND_OK and SC_OK both hold 200.
 */
package com.huawei.nce.analyzer.app.util;

/**
 * HttpCode
 */
public class HttpCode {
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int RESPOND_OK = 200;
    public static final int SC_MULTI_STATUS = 207;
    public static final int RESPOND_ACCEPTED = 202;
    public static final int NOT_FOUND = 404;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_ACCEPTABLE = 406;
    public static final int SC_OK = 200;
}
