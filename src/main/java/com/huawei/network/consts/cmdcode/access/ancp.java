/*
 * Holds int command codes for ANCP session and sub-session operations, as implicit public static
 * final constants.
 */
package com.huawei.network.consts.cmdcode.access;

public interface ancp
{

    //ancp
    public static final int ACCESS_CMD_ANCP_CMD_QRY_ANCPSESSION_LIST = 10488279;
    /**
     * The codes run consecutively from 10488279 to 10488288, one per line in the order they are
     * declared.
     */
    public static final int ACCESS_CMD_ANCP_CMD_QRY_SUBSESSION_LIST = 10488280;
    public static final int ACCESS_CMD_ANCP_CMD_ADD_SUBSESSION = 10488281;
    public static final int ACCESS_CMD_ANCP_CMD_CFG_SUBSESSION = 10488282;
    public static final int ACCESS_CMD_ANCP_CMD_DEL_SUBSESSION = 10488283;
    public static final int ACCESS_CMD_ANCP_CMD_ENABLE_SUBSESSION = 10488284;
    public static final int ACCESS_CMD_ANCP_CMD_DISABLE_SUBSESSION = 10488285;
    public static final int ACCESS_CMD_ANCP_CMD_QRY_SUBSESION_STATUS = 10488286;
    public static final int ACCESS_CMD_ANCP_CMD_QUR_SUBSES_STATISTIC = 10488287;
    public static final int ACCESS_CMD_ANCP_CMD_CLR_SUNSES_STATISTIC = 10488288;
}
