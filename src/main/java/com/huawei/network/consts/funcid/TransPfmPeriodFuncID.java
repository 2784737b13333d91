/*
 * Holds two function IDs, 49596 and 49633, as implicitly public static final int constants.
 */
package com.huawei.network.consts.funcid;

public interface TransPfmPeriodFuncID {

    // 用于性能存放周期的设置
    public int TE_FUNC_PFM_STORE_PERIOD = 0x0000C1BC; // 49596
    public int TE_FUNC_RMON_PFM_STORE_PERIOD = 0x0000C1E1; // 49633
}
