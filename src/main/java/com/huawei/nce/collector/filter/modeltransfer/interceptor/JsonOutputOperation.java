package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import org.apache.flume.Event;

/**
 * Define json output operation class
 *
 */
public class JsonOutputOperation implements OutputOperation {
    private final Gson gson = new Gson();

    /**
     * to execute json output operation
     *
     * @param event event data
     */
    @Override
    public void executeOutputOperation(Event event) {
        if (event.getHeaders() != null) {
            String message = gson.toJson(event.getHeaders());
            event.setBody(message.getBytes(StandardCharsets.UTF_8));
            // The headers are cleared once they are serialised into the body, so the JSON body is
            // the only copy of the fields. Null headers leave the event untouched.
            event.setHeaders(null);
        }
    }
}
