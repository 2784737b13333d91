/*
 * EPON command codes for ONT lookup by port, SNMPv3 switch query and clearing.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Each value is its GPON counterpart plus one, for example 10486483 against 10486482.
 */
public interface epon
{

    /**
     * 通过端口获取ONTID
     */
    int ACCESS_CMD_EPON_GET_ONTID_BY_PORT = 10486483;

    /**
     * 获取v3安全功能是否启用
     */
    int ACCESS_CMD_EPON_GET_SMNPV3_SWITCH = 10486507;

    /**
     * 下面出设备告警
     */
    int ACCESS_CMD_EPON_CLEAR_VAS = 10487478;

}
