package com.huawei.nce.analyzer.common.cache.record;

import lombok.Getter;
import lombok.Setter;

/**
 * 基础指标: one row of a collector metric template (collector_*_metric.csv), the metric that a
 * collector delivers for a type.
 */
@Getter
@Setter
public class BaseMetricRecord {
    /**
     * 模型ID
     */
    private String typeId;

    /**
     * 采集器指标ID
     */
    private String collectorMetricId;

    private String name;

    private String unit;

    private String description;

    /**
     * 采集类型 (the name keeps the template's spelling)
     */
    private String colletorType;

    private String dataType;

    /**
     * 采集周期, e.g. "MIN1;MIN5"
     */
    private String collectorPeriod;
}
