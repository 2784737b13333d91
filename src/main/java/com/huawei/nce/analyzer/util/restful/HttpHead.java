package com.huawei.nce.analyzer.util.restful;

/**
 * 功能描述: http请求头对象
 * HttpRestClient turns an instance into a JSON map and sends each non-null property as a
 * lower-cased header; a subclass adds the header fields a caller needs.
 */
public class HttpHead {
}
