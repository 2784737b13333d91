/*
 * Contract for a batch of HTTP requests paired with their REST responses, which can be emptied
 * once consumed.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.Map;

public interface DataEvent {
    Map<HttpRequest, RestfulResponse> getHttpRequestResponse();

    void clear();
}
