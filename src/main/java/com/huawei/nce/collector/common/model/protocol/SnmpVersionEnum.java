/*
 * Lists the three SNMP protocol versions a configuration can select.
 */
package com.huawei.nce.collector.common.model.protocol;

/**
 * SNMP协议的版本
 */
@SuppressWarnings("checkstyle:JavadocVariable")
public enum SnmpVersionEnum {
    V1,
    V2C,
    V3
}
