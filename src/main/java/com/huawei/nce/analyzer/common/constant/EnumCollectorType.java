package com.huawei.nce.analyzer.common.constant;

/**
 * 采集器类型
 */
public enum EnumCollectorType {
    /**
     * 基于snmp且非bulk模式
     */
    SNMP,

    /**
     *  基于snmp且bulk模式
     */
    BULK
}
