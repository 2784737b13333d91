/*
 * Holds int command codes for SRTP, CLI group and digit-map operations as implicit public static
 * final constants.
 */
package com.huawei.network.consts.cmdcode.access;

public interface ag
{
    /**
     * SRTP参数查询
     */
    public static final int ACCESS_CMD_AG_SRTP_PARA_QUERY = 10486895;

    /**
     * SRTP参数配置
     */
    public static final int ACCESS_CMD_AG_SRTP_PARA_CFG = 10486896;

    public static final int ACCESS_CMD_AG_POLL_CLI_GROUP = 10487042;

    public static final int ACCESS_CMD_AG_ADD_CLI_GROUP = 10487043;

    /**
     * Delete is 10487014, below the 10487042 to 10487046 range used by poll, add and the member
     * codes.
     */
    public static final int ACCESS_CMD_AG_DEL_CLI_GROUP = 10487014;

    public static final int ACCESS_CMD_AG_QRY_CLI_GROUP = 10487036;

    public static final int ACCESS_CMD_AG_ADD_CLI_GROUP_MEMBER = 10487044;

    public static final int ACCESS_CMD_AG_DEL_CLI_GROUP_MEMBER = 10487045;

    public static final int ACCESS_CMD_AG_QRY_CLI_GROUP_MEMBER = 10487046;

    /**
     * 0x3F85 is 16261 in decimal, the same number that appears in the constant's name.
     */
    public final static int ACCESS_CMD_16261=0x3F85;

    /**
     * 下发数字图谱规则
     */
    public final static int ACCESS_CMD_AG_CONFIG_DGTMAPGRP = 10488433;

    /**
     * 查询数字图谱规则
     */
    public final static int ACCESS_CMD_AG_QUERY_DGTMAPGRP = 10488434;

}
