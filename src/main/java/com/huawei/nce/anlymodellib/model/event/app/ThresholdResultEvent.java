/*
 * Holds the fields shared by every threshold result event: when it happened, which solution,
 * resource and object it concerns, the statistics period, and the rule metric, level and current
 * value. State is plain mutable fields with trivial accessors, and subclasses add their own fields
 * on top of these.
 */
package com.huawei.nce.anlymodellib.model.event.app;

import com.huawei.nce.anlymodellib.model.base.EnumPeriod;

/**
 * Abstract only to prevent direct instances; it declares no abstract methods, so subclasses need
 * not implement anything.
 */
public abstract class ThresholdResultEvent {

    /** 时间戳 */
    private long timestamp;

    /** 解决方案 */
    private String solution;
    
    /** 资源类型 */
    private String resourceType;

    /** 告警对象类型 */
    private String objectType;

    /** 告警对象标识 */
    private String objectId;

    /** 统计粒度 */
    private EnumPeriod period;

    /** 告警阈值告警规则指标名称id */
    private String thresholdResultMetricId;

    /** 告警级别 */
    private String thresholdResultLevel;

    /** 告警 当前指标值 */
    private String metricValue;

    /**
     * Primitive long, so an event whose timestamp was never set reports 0 rather than null.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSolution() {
        return solution;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public EnumPeriod getPeriod() {
        return period;
    }

    public String getThresholdResultMetricId() {
        return thresholdResultMetricId;
    }

    public String getThresholdResultLevel() {
        return thresholdResultLevel;
    }

    /**
     * The current metric value is kept as a String, not a number, so any numeric comparison needs
     * a parse first.
     */
    public String getMetricValue() {
        return metricValue;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPeriod(EnumPeriod period) {
        this.period = period;
    }

    public void setThresholdResultMetricId(String thresholdResultMetricId) {
        this.thresholdResultMetricId = thresholdResultMetricId;
    }

    public void setThresholdResultLevel(String thresholdResultLevel) {
        this.thresholdResultLevel = thresholdResultLevel;
    }

    public void setMetricValue(String metricValue) {
        this.metricValue = metricValue;
    }
}
