/*
 * Groups the property and metric settings of one resource type. The lists are stored and returned
 * by reference with no copying, so changes made through a getter's list show up in this object. A
 * list is null until its setter is called.
 */
package com.huawei.nce.analyzer.common.domainservice.cfg.model;

import java.util.List;

public class ResourceConfigVo {
    private String resourceType;

    private List<PropertyConfigVo> properties;

    private List<MetricConfigVo> metrics;

    public String getResourceType() {
        return resourceType;
    }

    public List<PropertyConfigVo> getProperties() {
        return properties;
    }

    public List<MetricConfigVo> getMetrics() {
        return metrics;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setProperties(List<PropertyConfigVo> properties) {
        this.properties = properties;
    }

    public void setMetrics(List<MetricConfigVo> metrics) {
        this.metrics = metrics;
    }


}
