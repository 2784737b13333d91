/*
 * Holds four int command codes; the hex values 0x7096 and 0x7098 equal 28822 and 28824, the
 * numbers in their constants' names.
 */
package com.huawei.network.consts.cmdcode.access;

public interface cesexp
{
    /**
     * E1端口下此E1端口对应的下面DataID链路(或叫通道)详细信息
     */
    public static final int ACCESS_CMD_CESEXP_QRY_CESPORT_DETAIL = 10487566;


    public static final int ACCESS_CMD_28022 = 28022;

    public static final int ACCESS_CMD_28822 = 0x7096;

    public static final int ACCESS_CMD_28824 = 0x7098;
}
