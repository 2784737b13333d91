/*
 * Gathers the metrics and properties of one resource type within a solution, keyed by metric ID
 * and by property name. TinyFSolutionRawContext.combine builds these objects. When a type has
 * entries, combine replaces the default empty HashMaps with its own live inner maps.
 */
package com.huawei.nce.analyzer.tinyf.model.raw;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录属于同一个资源类型的通用指标和属性
 *
 */
public class TinyFResourceRawContext extends TinyFContext {
    //资源类型
    private String resourceType;

    //资源对应的指标
    private Map<String, TinyFRawMetric> metrics = new HashMap<>();

    //资源对应的属性
    private Map<String, TinyFRawProperty> properties = new HashMap<>();

    public TinyFResourceRawContext(final String solution,
        final String resourceType) {
        super(solution);
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    /**
     * May be the map still held by the solution context, so a change through either one is seen by
     * both.
     */
    public Map<String, TinyFRawMetric> getMetrics() {
        return metrics;
    }

    public Map<String, TinyFRawProperty> getProperties() {
        return properties;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Stores the given map itself, not a copy.
     */
    public void setMetrics(Map<String, TinyFRawMetric> metrics) {
        this.metrics = metrics;
    }

    public void setProperties(Map<String, TinyFRawProperty> properties) {
        this.properties = properties;
    }
}
