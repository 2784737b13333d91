/*
 * Carries one alarm record received from the alarm component as a plain mutable bean: each field
 * is set through its setter and read back unchanged through its getter, with no validation,
 * defaulting or copying in between, so callers are responsible for keeping the values consistent.
 */
package com.huawei.nce.analyzer.alarmmgmt.service;

import java.util.Map;

/**
 * 接收 alarm 组件发过来的数据.
 *
 */
public class RawAlarmOutputInfo {
    /**
     * Structured dimensions as a map; it is stored independently of the dimensions string below,
     * and neither is derived from the other.
     */
    private Map<String, Object> dimension;

    private String dimensions;

    private String metric;

    private String value;

    private String level;

    private String formula;

    private String condition;

    /**
     * Primitive, so an unset timestamp reads as 0 rather than null.
     */
    private long timestamp;

    public Map<String, Object> getDimension() {
        return dimension;
    }

    public String getDimensions() {
        return dimensions;
    }

    public String getMetric() {
        return metric;
    }

    public String getValue() {
        return value;
    }

    public String getLevel() {
        return level;
    }

    public String getFormula() {
        return formula;
    }

    public String getCondition() {
        return condition;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDimension(Map<String, Object> dimension) {
        this.dimension = dimension;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
