/*
 * Named HTTP status codes; URICaller treats only STATUS_OK as success.
 */
package com.huawei.nce.anly.collector.accschdr.impl;

/**
 * Http status
 * <p>
 */
public class HttpStatus {

    public static final int STATUS_OK = 200;

    public static final int STATUS_NOT_FOUND = 404;

    public static final int STATUS_NO_AUTH = 403;
}
