/*
 * Mutable holder that pairs a model name with rows of collected data, each row a map from field
 * name to string value. getData returns the stored list itself, so callers share it.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

import java.util.List;
import java.util.Map;

/**
 * define the collection data
 */
public class CollectResult {
    private String model;
    private List<Map<String, String>> data;

    public void setModel(String model) {
        this.model = model;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    public String getModel() {
        return model;
    }

    public List<Map<String, String>> getData() {
        return data;
    }
}
