/*
 * Collects the responses for a batch of HTTP requests in a single map that callers read through
 * the DataEvent view and empty with clear().
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.HashMap;
import java.util.Map;

public class HttpResponseDataEvent implements DataEvent {
    /**
     * Neither HttpRequest nor AbstractCmdItem overrides equals or hashCode, so requests are keyed
     * by identity. Two separately parsed but identical requests therefore get separate entries.
     */
    private final Map<HttpRequest, RestfulResponse> response = new HashMap<>();

    @Override
    public Map<HttpRequest, RestfulResponse> getHttpRequestResponse() {
        // Returns the live map, not a copy, so clear() also empties any map a caller is still
        // holding.
        return response;
    }

    public void addResponse(HttpRequest request, RestfulResponse restfulResponse) {
        response.put(request, restfulResponse);
    }

    @Override
    public void clear() {
        response.clear();
    }
}
