/*
 * Holds one command code, for ISSTAR device authentication, as an interface constant that callers
 * refer to by name.
 */
package com.huawei.network.consts.cmdcode;

public interface IPIsstarCmdCode
{
    /****************************************************************************
     * Function 符合ISSTAR设备鉴权命令字 Notes
     ****************************************************************************/
    public static final int QCMD_IPISSTAR_OPT_AUTH = 11545726;// 符合ISSTAR设备鉴权命令字
}
