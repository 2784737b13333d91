/*
 * Holds one int command code, 0xB004BA, for querying device SNMP mode.
 */
package com.huawei.network.consts.cmdcode;

public interface neparaTemplate {
    /**
     * 查询设备snmp的模式
     */
    int FCMD_QUERY_SNMP_MODE = 0xB004BA;

}
