/*
 * Holds int command codes for ADSL port and line queries; as interface fields they are implicit
 * public static final compile-time constants, inlined into the classes that use them.
 */
package com.huawei.network.consts.cmdcode.access;

public interface adsl
{
    /**
     * ADSL清除线路指标恶化状态
     */
    public static final int ACCESS_CMD_ADSL_CLEAR_CONFLICT_STAT = 10486558;

    /**
     * ADSL在线用户信息查询详细信息
     */
    public static final int ACCESS_CMD_ADSL_QUERY_PORTQLN_INFO = 10486722;

    public static final int ACCESS_CMD_ADSL_QUERY_PORTHLOG_INFO = 10486723;

    public static final int ACCESS_CMD_ADSL_QUERY_PORTSNR_INFO = 10486724;

    /**
     * SNR margin and PSD queries use 10487135 and 10487130, outside the 10486722 to 10486725 run
     * of the other port queries.
     */
    public static final int ACCESS_CMD_ADSL_QUERY_PORTSNR_MARGIN_INFO = 10487135;

    public static final int ACCESS_CMD_ADSL_QUERY_PORTPSD_INFO = 10487130;

    public static final int ACCESS_CMD_ADSL_QUERY_BYPASSDURATION = 10486472;

    public static final int ACCESS_CMD_ADSL_QUERY_PORT_BYPASSDURATION = 10486725;

    /**
     * ACCESS_CMD_12510 and ACCESS_CMD_12579 are named after their own small values, far below the
     * 10486xxx to 10487xxx codes around them.
     */
    public static final int ACCESS_CMD_12510 = 12510;

    public static final int ACCESS_CMD_12579 = 12579;
    /**
     * 北研ADSL_maxBit
     */
    public static final int ACCESS_CMD_ADSL_QUERY_NB_PORT_MULTIPLE_INFO = 10487631;
    //ADSL's BondGroup RunningInfo
    public static final int ACCESS_CMD_ADSL_BONDGROUP_RUNNINGINFO = 10487647;

    /**
     * APN-Linein轮廓名称
     */
    public final static int ACCESS_CMD_ADSL_SHIFT_PROFILE = 26390;



}
