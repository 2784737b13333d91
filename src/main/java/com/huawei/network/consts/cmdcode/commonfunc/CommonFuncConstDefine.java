/*
 * Collects command codes shared across functions. Every field is a compile-time constant, so
 * referencing classes copy the value when they compile and must be rebuilt after a change.
 */
package com.huawei.network.consts.cmdcode.commonfunc;

public interface CommonFuncConstDefine
{
    int F_CMD_COMMON_QUERY_DEVVR = 0x2AA011;
    int F_CMD_COMMON_GET_PORTDETAILSINFO = 0x2AA020;
    int F_CMD_COMMON_SET_PORTDETAILSINFO = 0x2AA021;
    int NMLIP_CMD_OAMTEST_GETROUTETABLE = 0x2AA02D;
    int NMLIP_CMD_OAMTEST_GETFIB = 0x2AA04B;
    int F_CMD_GET_LOOPBACKPORTDESTAIL_INFO = 0x2AA137;
    int NMLIP_CMD_L3VPN_CHECKVRF = 0x2AA29C;
    int NMLIP_CMD_L3VPN_CHECKVRF_CONFIG = 0x2AA36A;
    int F_CMD_COMMON_QUERY_AP_MASTER = 0x2AA3EA;
    int F_CMD_COMMON_CREATE_ELINE = 0x2AA3EC;
    int F_CMD_QUERY_PW_ROLE = 0x2AA4D5;
    int F_CMD_QUERY_PW_TRAFFIC_STATUS = 0x2AA4D6;
    /**
     * Declared before the SET code even though its value is one higher, so declaration order here
     * does not follow numeric order.
     */
    int F_CMD_COMMON_GET_UNI_LOOPBACK = 0x2AA651;
    int F_CMD_COMMON_SET_UNI_LOOPBACK = 0x2AA650;
    /**
     * Unlike the other entries, this value lies outside the 0x2AA range.
     */
    int QCMD_GET_SOURCE_IP = 0xB02D3B;
}
