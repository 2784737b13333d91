/*
 * AEMgr command and event codes for SNC enabling, search configuration, interface detail queries,
 * status changes, synchronisation, and hardware fault and common alarm reports.
 */
package com.huawei.network.consts.cmdcode;

public interface aemgr
{

    /**
     * AEMgr 相关命令码
     */
    int QCMD_AEMGR_ENABLE_SNC = 11537547;
    int QCMD_AEMGR_SET_SEARCH_INFO = 11537548;
    int QCMD_QUERY_ATOM_IF_DETAIL = 11537549;
    /**
     * Codes come from two number ranges: names starting QCMD or QEVENT use 11537xxx values, names
     * starting EML or CMD use 8454xxx values.
     */
    int EML_AE_CMD_ENABLE_SNC = 8454964;
    int EML_AE_CMD_SEARCH_CFG = 8454965;
    int EML_AE_CMD_QUERY_AE_IF_DETAILINFO = 8454966;
    int EML_AE_CMD_DEL_SEARCH_CFG = 8454967;
    int EML_AE_CMD_AE_STATUS_CHG = 8454968;
    int EML_AE_CMD_SYNC = 8454969;

    /**
     * aemgr单板故障上报
     */
    int EML_AE_CMD_AE_HARDWAREFAULT_RPT = 8454973;
    int QEVENT_AE_HARDWAREFAULT_RPT = 11537724;
    int EML_AE_CMD_AE_SYNC_NOTIFY = 8454981;
    int CMD_AEMGR_QUERY_ALL_ATOM_ENGINE = 8454982;

    // 通用告警上报
    int EML_AE_CMD_COMMON_ALARM_RPT = 8454986;
}
