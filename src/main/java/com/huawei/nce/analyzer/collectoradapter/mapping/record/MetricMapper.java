/*
 * Holds one mapping record that pairs a resource type and metric ID on the analyzer side with a
 * metric ID and resource type ID on the collector side, plus a measurable type and a formula
 * string. It is a plain mutable holder: every field starts null and changes only through its
 * setter, with no validation, copying or defaults.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping.record;

import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

public class MetricMapper {
    /**
     * Analyzer侧的资源类型
     */
    private String resourceType;

    /**
     * Analyzer侧的指标ID
     */
    private String analyzerMetricId;

    /**
     * 采集器侧的指标ID
     */
    private String collectorMetricId;

    /**
     * 采集器侧的资源类型ID
     */
    private String resourceTypeId;

    /**
     * 指标单位
     */
    private EnumMeasurableType measurableType;

    /**
     * Stored and returned exactly as set; this class parses nothing and enforces no syntax on the
     * formula.
     */
    private String formula;

    /**
     * Sets the value that getAnalyzerMetricId returns; this setter's name ends in "ID" while the
     * getter's ends in "Id".
     */
    public void setAnalyzerMetricID(String analyzerMetricIdParam) {
        this.analyzerMetricId = analyzerMetricIdParam;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getAnalyzerMetricId() {
        return analyzerMetricId;
    }

    public String getCollectorMetricId() {
        return collectorMetricId;
    }

    public String getResourceTypeId() {
        return resourceTypeId;
    }

    /**
     * The enum is returned as stored and is null until setMeasurableType is called.
     */
    public EnumMeasurableType getMeasurableType() {
        return measurableType;
    }

    public String getFormula() {
        return formula;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setCollectorMetricId(String collectorMetricId) {
        this.collectorMetricId = collectorMetricId;
    }

    public void setResourceTypeId(String resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public void setMeasurableType(EnumMeasurableType measurableType) {
        this.measurableType = measurableType;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

}
