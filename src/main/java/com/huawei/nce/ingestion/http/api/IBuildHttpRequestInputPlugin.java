/*
 * Contract for an input plugin that builds an HttpRequest from a PluginContext and turns each
 * RestfulResponse into a ResponseEvent, with init and stop lifecycle hooks.
 */
package com.huawei.nce.ingestion.http.api;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.ingestion.http.model.HttpRequest;
import com.huawei.nce.ingestion.http.model.PluginContext;
import com.huawei.nce.ingestion.http.model.ResponseEvent;

public interface IBuildHttpRequestInputPlugin {
    void init();

    HttpRequest start(PluginContext context);

    void stop();

    ResponseEvent postResponse(RestfulResponse response);

    String getRequestParam(String name);
}
