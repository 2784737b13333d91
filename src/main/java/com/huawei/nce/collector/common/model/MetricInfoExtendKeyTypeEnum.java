/*
 * Two key names: one for each sampled resource object, one for that resource's state value.
 */
package com.huawei.nce.collector.common.model;

/**
 * metricInfoExtend下的json属性名对应的枚举
 *
 */
public enum MetricInfoExtendKeyTypeEnum {
    /**
     * 采样对象，网元或端口等等 每个资源是一个对象
     */
    SAMPLE_OBJECT,
    /**
     * 采样值，对应具体资源状态值
     */
    SAMPLE_VALUE,
    ;
}
