/*
 * Holds one command code, written in hex as 0x091d, which is 2333 in decimal.
 */
package com.huawei.network.consts.cmdcode.access;

public interface bmsserviceutil
{
    /**
     *查询UMAC的进程信息
     */
    public static final int ACCESS_CMD_QUERY_PROCESSOR_INFO = 0x091d;
}
