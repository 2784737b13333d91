/*
 * Pairs a raw metric ID with the ExtendData that defines its fields; Lombok generates the getters,
 * setters and toString, and the constructor stores both arguments unchecked.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 指标，如cpu，mem
 */
@ToString
@Getter
@Setter
public class CollectRawMetric {
    /**
     * 原始指标id，如DeviceCPUStatsCPUUInt32
     */
    private String id = null;

    /**
     * 原始指标字段的定义
     */
    private ExtendData extendData = null;

    /**
     * 构造函数
     *
     * @param id        原始指标ID
     * @param extendData 原始指标字段的定义
     */
    public CollectRawMetric(String id, ExtendData extendData) {
        this.id = id;
        this.extendData = extendData;
    }
}
