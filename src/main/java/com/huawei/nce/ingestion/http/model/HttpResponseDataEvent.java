/*
 * DataEvent backed by a HashMap from request URL to response text; addResponse overwrites an
 * earlier response for the same URL, and clear empties the map.
 */
package com.huawei.nce.ingestion.http.model;

import java.util.HashMap;
import java.util.Map;

public class HttpResponseDataEvent implements DataEvent {
    /**
     * 以请求URL为key存放响应结果
     */
    private final Map<String, String> response = new HashMap<>();

    @Override
    public Map<String, String> getHttpRequestResponse() {
        // Returns the live map, so later addResponse and clear calls show through it.
        return response;
    }

    public void addResponse(String url, String resp) {
        response.put(url, resp);
    }

    @Override
    public void clear() {
        response.clear();
    }
}
