/*
 * Holds one command code, 10488538, under a name that repeats its value.
 */
package com.huawei.network.consts.cmdcode.access;

public interface cfgscriptmgrCmdCode
{

    public static final int ACCESS_CMD_10488538 = 10488538;

}
