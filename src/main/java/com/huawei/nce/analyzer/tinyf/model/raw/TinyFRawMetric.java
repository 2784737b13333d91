/*
 * Holds one metric definition read from JSON with fastjson, where each text field is bound to a
 * capitalised JSON key through @JSONField. The TinyFConf field is excluded from JSON in both
 * directions, so it is never filled by parsing. The one-argument constructor passes the solution
 * to TinyFContext. TinyFSolutionRawContext.addMetric files these objects by resourceType and
 * analyzerMetricID, so those two values decide where a metric is stored and how it is found again.
 */
package com.huawei.nce.analyzer.tinyf.model.raw;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.nce.analyzer.tinyf.conf.pipeline.TinyFConf;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

/**
 * 指标通用对象
 *
 */
public class TinyFRawMetric extends TinyFContext {
    //资源对象ID
    @JSONField(name = "ResourceType")
    private String resourceType;

    //指标ID
    @JSONField(name = "AnalyzerMetricID")
    private String analyzerMetricID;

    //英文名称
    @JSONField(name = "Name")
    private String name;

    //中文名称
    @JSONField(name = "Description")
    private String description;

    //单位
    @JSONField(name = "Unit")
    private String unit;

    //数据类型
    @JSONField(name = "DataType")
    private String dataType;

    //公式
    @JSONField(name = "Formula")
    private String formula;

    //采集周期
    @JSONField(name = "CollectorPeriod")
    private String collectorPeriod;

    //周期聚合策略
    @JSONField(name = "PeriodAggregateStrategy")
    private String periodAggregateStrategy;

    //映射属性
    @JSONField(name = "MappingProperty")
    private String mappingProperty;

    //指标的配置文件
    @JSONField(serialize = false, deserialize = false)
    private TinyFConf metricConf;

    /**
     * Fields stay null until set; the solution is whatever the TinyFContext no-argument
     * constructor leaves.
     */
    public TinyFRawMetric() {
        super();
    }

    public TinyFRawMetric(final String solution) {
        super(solution);
    }

    /**
     * Outer key used by TinyFSolutionRawContext.addMetric and addAtomicMetric; it is matched
     * ignoring case there.
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Inner key for addMetric, matched ignoring case, but stored as-is in the case-sensitive
     * atomic ID set.
     */
    public String getAnalyzerMetricID() {
        return analyzerMetricID;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Returned as the raw text from the Formula key; no parsing or checking happens in this class.
     */
    public String getFormula() {
        return formula;
    }

    public String getCollectorPeriod() {
        return collectorPeriod;
    }

    public String getPeriodAggregateStrategy() {
        return periodAggregateStrategy;
    }

    public String getMappingProperty() {
        return mappingProperty;
    }

    /**
     * Null after JSON parsing, because the field is marked neither serialized nor deserialized;
     * only setMetricConf fills it.
     */
    public TinyFConf getMetricConf() {
        return metricConf;
    }

    /**
     * Changing this after addMetric does not move the metric, because the solution context keyed
     * it by the value read when it was added.
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * The same holds for the ID: the entry stays under the ID read when it was added.
     */
    public void setAnalyzerMetricID(String analyzerMetricID) {
        this.analyzerMetricID = analyzerMetricID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setCollectorPeriod(String collectorPeriod) {
        this.collectorPeriod = collectorPeriod;
    }

    public void setPeriodAggregateStrategy(String periodAggregateStrategy) {
        this.periodAggregateStrategy = periodAggregateStrategy;
    }

    public void setMappingProperty(String mappingProperty) {
        this.mappingProperty = mappingProperty;
    }

    public void setMetricConf(TinyFConf metricConf) {
        this.metricConf = metricConf;
    }
}
