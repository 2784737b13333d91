/*
 * GPON and PON command codes for ONT lookup, SNMPv3 switch query, ANCP configuration and query,
 * ONT and ONU status, distance, traffic statistics and run information.
 */
package com.huawei.network.consts.cmdcode;

/**
 * ACCESS_CMD_26950 and ACCESS_CMD_10485911 are named after their own values, while the other codes
 * fall in the 10486xxx to 10488xxx range.
 */
public interface gpon
{

    /**
     * 通过端口获取ONTID
     */
    int ACCESS_CMD_GPON_GET_ONTID_BY_PORT = 10486482;

    /**
     * 获取v3安全功能是否启用
     */
    int ACCESS_CMD_GPON_GET_SMNPV3_SWITCH = 10486506;

    /**
     * 下面出设备告警
     */
    int ACCESS_CMD_GPON_CLEAR_VAS = 10487477;

    /**
     * ponvc
     */
    int ACCESS_CMD_26950 = 26950;

    /**
     * Pon端口分离特性: 请求主设备切换
     */
    int ACCESS_CMD_10485911 = 10485911;

    /**
     * GPON配置ANCP自动对局信息的老的下发命令字
     */
    int ACCESS_CMD_GPON_CFG_ANCP = 10487801;

    /**
     * The ANCP query code 10487802 is one above the configuration code 10487801.
     */
    int ACCESS_CMD_GPON_QUERY_ANCP = 10487802;

    /*
     * 查询ONTallinfo
     */
    int ACCESS_CMD_GPON_QUERY_ONT_STATUS = 10487877;

    /**
     * ONT清楚功率下降清楚计数
     */
    int ACCESS_CMD_GPON_ONU_CLEARN_POWER_REDUCTION_STAT_INFO = 10487915;

    /**
     * 查询端口下ONT的实时距离
     */
    int ACCESS_CMD_GPON_QUERY_ONU_DISTANCE = 10487917;

    /**
     * 查询EPON端口下ONU的实时距离
     */
    int ACCESS_CMD_QUERY_EPON_ONU_DISTANCE = 10487918;

    /*
     * 查询双端口端口流量统计信息
     */
    int ACCESS_CMD_QUERY_PON_PORT_TRAFFIC_STATISTIC = 10487928;

    /**
     * 查询ONU流量统计信息
     */
    int ACCESS_CMD_GPON_QUERY_ONU_TRAFFIC_STATIC = 10488005;

    // 查询onu运行信息
    int ACCESS_CMD_QUERY_ONU_RUNINFO = 10488093;
}
