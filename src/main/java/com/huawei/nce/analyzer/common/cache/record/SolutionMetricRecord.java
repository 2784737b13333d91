/*
 * Mutable record of one metric definition within a solution and resource type: identity, data
 * type, unit, periods, aggregation strategies, formula, threshold and display flags. Nearly all
 * values are kept as strings and stored without validation. ConfigDomainService reads the data
 * type, unit, precision, visibility, sort flag and group aggregation strategy when it builds
 * metric configuration, turning the strings into enums and booleans at that point, so malformed
 * strings only surface there.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 * 方案指标定义
 */
public class SolutionMetricRecord {
    /**
     *  方案名称
     */
    private String solution;

    /**
     * 资源类型
     */
    private String resourceType;

    /**
     * 指标ID
     */
    private String analyzerMetricId;

    /**
     * 指标名称
     */
    private String name;

    /**
     * 指标数据类型
     */
    private String dataType;

    /**
     * 指标单位
     */
    private String unit;

    /**
     * 采集周期
     */
    private String deliveryPeriod;
    /**
     * Like deliveryPeriod, kept as a raw string; nothing here checks that it names a real period.
     */
    private String collectorPeriod;

    /**
     * 周期聚合策略
     */
    private String periodAggregateStrategy;

    /**
     * 群组聚合策略
     */
    private String groupAggregateStrategy;

    /**
     * 描述
     */
    private String description;

    /**
     * 计算公式
     */
    private String formula;

    /**
     * 阀值设置
     */
    private String threshold;

    /**
     * 是否支持排序，默认为false
     */
    private String supportSort = "false";

    /**
     * 是否自动开启监控，为true或false
     */
    private String autoStart;

    /**
     * 页面是否显示，默认为true
     */
    private String visibled = "true";

    /**
     * 指标精度
     */
    private int precision;

    /**
     * 映射属性
     */
    private String mappingProperty;

    /**
     * 设置analyzer层面的指标ID
     */
    public void setAnalyzerMetricID(String analyzerMetricIdPar) {
        // Stores the analyzer-level metric ID that getAnalyzerMetricId returns, as given and
        // including null.
        this.analyzerMetricId = analyzerMetricIdPar;
    }

    public String getSolution() {
        return solution;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getAnalyzerMetricId() {
        return analyzerMetricId;
    }

    public String getName() {
        return name;
    }

    /**
     * ConfigDomainService upper-cases this with the English locale and passes it to
     * EnumDataType.valueOf, so it must equal a constant name ignoring case, e.g. "double" becomes
     * DOUBLE; null or an unknown name throws there.
     */
    public String getDataType() {
        return dataType;
    }

    public String getUnit() {
        return unit;
    }

    public String getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public String getCollectorPeriod() {
        return collectorPeriod;
    }

    public String getPeriodAggregateStrategy() {
        return periodAggregateStrategy;
    }

    /**
     * ConfigDomainService maps an empty value to NONE, upper-cases others to an
     * EnumAggregationType name ("avg" becomes AVG), and falls back to NONE when the name is
     * unknown.
     */
    public String getGroupAggregateStrategy() {
        return groupAggregateStrategy;
    }

    public String getDescription() {
        return description;
    }

    public String getFormula() {
        return formula;
    }

    public String getThreshold() {
        return threshold;
    }

    /**
     * Returns "false" unless set; it is parsed with Boolean.valueOf, so any value other than
     * "true" in any case reads as false.
     */
    public String getSupportSort() {
        return supportSort;
    }

    public String getAutoStart() {
        return autoStart;
    }

    /**
     * Defaults to "true"; parsed with Boolean.valueOf, so null or a value such as "yes" yields
     * false.
     */
    public String getVisibled() {
        return visibled;
    }

    /**
     * An int field, so it is 0 until setPrecision is called.
     */
    public int getPrecision() {
        return precision;
    }

    public String getMappingProperty() {
        return mappingProperty;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDeliveryPeriod(String deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public void setCollectorPeriod(String collectorPeriod) {
        this.collectorPeriod = collectorPeriod;
    }

    public void setPeriodAggregateStrategy(String periodAggregateStrategy) {
        this.periodAggregateStrategy = periodAggregateStrategy;
    }

    public void setGroupAggregateStrategy(String groupAggregateStrategy) {
        this.groupAggregateStrategy = groupAggregateStrategy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setSupportSort(String supportSort) {
        this.supportSort = supportSort;
    }

    public void setAutoStart(String autoStart) {
        this.autoStart = autoStart;
    }

    public void setVisibled(String visibled) {
        this.visibled = visibled;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setMappingProperty(String mappingProperty) {
        this.mappingProperty = mappingProperty;
    }
}
