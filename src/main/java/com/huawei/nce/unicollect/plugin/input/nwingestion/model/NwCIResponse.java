/*
 * Command response that stores raw output keyed by command plus a list of metric rows; both
 * getters return the live internal collections, so callers fill the metric list directly.
 */
package com.huawei.nce.unicollect.plugin.input.nwingestion.model;

import com.huawei.nce.collector.pipeline.api.builtin.CommandResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NwCIResponse implements CommandResponse {
    private final Map<String, String> response = new HashMap<String, String>();
    private final List<Map<String, String>> metricModelList = new ArrayList<Map<String, String>>();

    /**
     * A repeated command overwrites its earlier response.
     */
    public void addResponse(String cmd, String resp) {
        response.put(cmd, resp);
    }

    public List<Map<String, String>> getMetricMapList() {
        return metricModelList;
    }

    public Map<String, String> getRawResponse() {
        return response;
    }

}
