/*
 * Holds one performance row: its time, its property values by name and its numeric metric values
 * by name.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import java.util.Map;

public class PerfData {
    /**
     * Taken from the time of the result group the row came from, not from the row itself.
     */
    private long timestamp;

    private Map<String, Object> propertyKeyValues;

    private Map<String, Double> metricKeyValues;

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getPropertyKeyValues() {
        return propertyKeyValues;
    }

    public Map<String, Double> getMetricKeyValues() {
        return metricKeyValues;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPropertyKeyValues(Map<String, Object> propertyKeyValues) {
        this.propertyKeyValues = propertyKeyValues;
    }

    public void setMetricKeyValues(Map<String, Double> metricKeyValues) {
        this.metricKeyValues = metricKeyValues;
    }
}
