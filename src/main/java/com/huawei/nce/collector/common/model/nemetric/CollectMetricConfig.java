/*
 * Plain mutable holder for a collect request: a resource, a MetricLevelEnum level and a list of
 * metric IDs. It has no XML binding and is not Serializable, unlike the other models here.
 */
package com.huawei.nce.collector.common.model.nemetric;

import java.util.List;

public class CollectMetricConfig {
    private String resource;
    private MetricLevelEnum metricLevel;
    private List<String> metricIds;

    public String getResource() {
        return resource;
    }

    public MetricLevelEnum getMetricLevel() {
        return metricLevel;
    }

    public List<String> getMetricIds() {
        return metricIds;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setMetricLevel(MetricLevelEnum metricLevel) {
        this.metricLevel = metricLevel;
    }

    public void setMetricIds(List<String> metricIds) {
        this.metricIds = metricIds;
    }
}
