package com.huawei.nce.collector.common.alarm;

/**
 * 告警来源系统
 */
public enum OriginSystem {

    /**
     * ODAE
     */
    ODAE,

    /**
     * LVS
     */
    LVS,

    /**
     * DB
     */
    DB,

    /**
     * 未知
     */
    UNKNOWN
}
