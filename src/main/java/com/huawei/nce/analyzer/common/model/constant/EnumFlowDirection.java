package com.huawei.nce.analyzer.common.model.constant;

/**
 * 流量的路径方向
 *
 */
public enum EnumFlowDirection {
    /**
     * 方向 _ 从A端到Z端
     */
    FORWARD,
    /**
     * 方向 _ 从Z端到A端
     */
    REVERSED;
}
