/*
 * Names consecutive command codes that start an OTDR scan and fetch its result.
 */
package com.huawei.network.consts.cmdcode.mds;

public interface cmdcode_mds6630
{
    /** 启动 otdr扫描 */
    public final int QCMD_START_OTDR_SCAN = 11546022;
    
    /** 获取 otdr结果信息 */
    public final int QCMD_GET_OTDR_RESULT = 11546023;
}
