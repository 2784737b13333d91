/*
 * Names the protocol a device's communication parameter set is for; NeCommuParam stores it as
 * commuParamType.
 */
package com.huawei.nce.collector.common.model;

public enum CommuParamTypeEnum {
    /**
     * netconf协议
     */
    NETCONF,

    /**
     * snmp协议
     */
    SNMP,

    /**
     * qx协议
     */
    QX,
    /**
     * stelnet协议
     */
    STELNET,
    /**
     * telnet协议
     */
    TELNET
}
