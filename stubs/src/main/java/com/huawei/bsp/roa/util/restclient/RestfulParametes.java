/*
 * Stand-in for the service platform's REST client request parameters (outside platform code):
 * query parameters, HTTP headers and a raw body for one request.
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.HashMap;
import java.util.Map;

public class RestfulParametes {
    private Map<String, String> paramMap = new HashMap<>();

    private Map<String, String> headerMap = new HashMap<>();

    private String rawData;

    /**
     * Adds a query parameter.
     */
    public void put(String key, String value) {
        paramMap.put(key, value);
    }

    /**
     * Adds an HTTP header.
     */
    public void putHttpContextHeader(String key, String value) {
        headerMap.put(key, value);
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
