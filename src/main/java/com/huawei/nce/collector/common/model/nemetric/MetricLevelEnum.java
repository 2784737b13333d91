/*
 * Level at which metrics are chosen: a whole group or single items.
 */
package com.huawei.nce.collector.common.model.nemetric;

public enum MetricLevelEnum {
    /**
     * group是整体一个参数名的集合
     */
    METRIC_GROUP,

    /**
     * item是具体的组信息
     */
    METRIC_ITEM;
}
