/*
 * Lombok data holder pairing a target table and a metric with the property changes to write to
 * MySQL.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.repository.pm.MetricPm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * metric更新到mysql的更新信息
 */
@Data
@AllArgsConstructor
public class PmUpdateMetricInfo {
    /**
     * 表名
     */
    private String tableName;

    private MetricPm metric;

    /**
     * Per-column property changes to apply for this metric.
     */
    private List<PropertyChangeItem> propertyChangeItems;
}
