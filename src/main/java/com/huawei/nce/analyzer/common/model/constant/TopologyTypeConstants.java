package com.huawei.nce.analyzer.common.model.constant;

/**
 * 拓扑类型常量
 *
 */
public class TopologyTypeConstants {
    /**
     * 通用拓扑
     */
    public static final String GENERIC_TOPO = "GENERIC_TOPO";
}
