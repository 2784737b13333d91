/*
 * Plain holder pairing a metric name with a list of values; ActionParam keeps a list of these as
 * its value filter conditions.
 */
package com.huawei.nce.collector.action;

import java.util.List;

public class MetricValue {
    private String metric;
    private List<String> values;

    public String getMetric() {
        return this.metric;
    }

    public List<String> getValues() {
        return this.values;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
