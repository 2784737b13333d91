/*
 * CMTS command codes for frame state notification, DCEQAM configuration and query, RF port
 * enabling and disabling, power setting and status queries.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Values are not contiguous: 10487431, then 10487485 to 10487486, 10487503 to 10487507, and
 * 10487511.
 */
public interface cmts
{
    /**
     * 此次需求主动上报的命令码
     */
    // 主动上报帧状态信息
    int ACCESS_CMD_CMTS_FRAME_STATE_NOTIFY = 10487431;

    // 配置DCEQAM功能
    int ACCESS_CMD_CMTS_CFG_DCEQAM = 10487485;

    // 查询DCEQAM功能
    int ACCESS_CMD_CMTS_QRY_DSCEQAM = 10487486;

    // 端口状态使能
    int ACCESS_CMD_CMTS_ENABLE_RF = 10487503;

    // 端口状态去使能
    int ACCESS_CMD_CMTS_DISABLE_RF = 10487504;

    // RF发送功率配置
    int ACCESS_CMD_CMTS_ATTENUATION_RF = 10487505;

    // 查询所有rf端口状态信息
    int ACCESS_CMD_QUERY_RF_STATUS = 10487506;

    // 查询实时能力信息
    int ACCESS_CMD_CMTS_QUERY_Capability_Real_INFO = 10487507;

    // CMTS RF 绑定端口
    int ACCESS_CMD_CMTS_MOD_RF_STATUS = 10487511;
}
