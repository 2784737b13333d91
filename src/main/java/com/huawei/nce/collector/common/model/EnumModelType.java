/*
 * Kinds of data model a collection item uses, mostly tied to an access protocol as the constant
 * comments note, plus CUSTOM for user-defined models.
 */
package com.huawei.nce.collector.common.model;

public enum EnumModelType {
    /**
     * YANG，当协议为NETCONF时
     */
    YANG,

    /**
     * MIB，当协议为SNMP时
     */
    MIB,
    /**
     * NETSTREAM
     */
    NETSTREAM,
    /**
     * MML，当协议为SSH时
     */
    MML,

    /**
     * QX，当从网管获取时
     */
    QX,

    /**
     * 当协议为TELNET时
     */
    CLI,

    /**
     * 自定义
     */
    CUSTOM,

}
