package com.huawei.nce.analyzer.common.constant;

/**
 * 聚合类型
 */
public enum EnumAggregationType {
    /**
     *无聚合
     */
    NONE,
    /**
     * 平均
     */
    AVG,
    /**
     * 相加
     */
    ADDITIVE,
    /**
     * 最大
     */
    MAX,
    /**
     * 最小
     */
    MIN,
    /**
     * 最近的一次
     */
    LATEST,
    /**
     * 最初
     */
    FIRST,
    /**
     * 无差别
     */
    VOID,
    /**
     * 累加
     */
    SUM
}
