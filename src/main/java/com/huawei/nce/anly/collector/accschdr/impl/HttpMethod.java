/*
 * Integer codes 0 to 3 for the HTTP verbs that URICaller's switch dispatches on.
 */
package com.huawei.nce.anly.collector.accschdr.impl;

/**
 * HTTP method
 * <p>
 */
public class HttpMethod {

    public static final int GET = 0;

    public static final int PUT = 1;

    public static final int POST = 2;

    public static final int DEL = 3;
}
