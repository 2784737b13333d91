/*
 * Lombok data object for one KPI metric row of an object: solution, metric ID, aggregation period,
 * count and analysis app, with constants that name the count and app properties.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;

import lombok.Data;

/**
 * KPI指标的ORM对象
 */
@Data
public class MetricPm {
    // 聚合数据属性名称
    public static final String RROP_NAME_COUNT = "count";

    // 分析程序属性名称
    public static final String PROP_NAME_APP = "app";

    // 关联对象的ID
    private String objectId;

    // 解决方案名称
    private String solution;
    // KPI指标ID
    private String metricId;
    // 聚合周期
    private EnumPeriod period;
    // 聚合数据
    private int count;
    // 分析程序
    private String app;

    @Override
    public String toString() {
        // Lists all six fields, comma-separated in declaration order; a null field prints as null,
        // and count shows 0 when it was never set.
        StringBuilder builder = new StringBuilder();
        builder.append("MetricPm [").append(objectId);
        builder.append(",").append(solution);
        builder.append(",").append(metricId);
        builder.append(",").append(period);
        builder.append(",").append(count);
        builder.append(",").append(app).append("]");
        return builder.toString();
    }

}
