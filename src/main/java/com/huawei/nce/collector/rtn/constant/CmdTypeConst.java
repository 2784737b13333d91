/*
 * Command type names as lowercase strings; the special and cache variants are separate values, not
 * flags added to the base types.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * 说明：cmd指令类型常量
 */
public final class CmdTypeConst {
    // mml指令，不缓存结果
    public static final String MML = "mml";

    // 缓存结果的mml指令
    public static final String CACHE_MML = "cachemml";

    // hfcp指令
    public static final String HFCP = "hfcp";

    // eqx指令
    public static final String EQX = "eqx";

    // 特殊mml命令类型
    public static final String SPECIAL_MML = "specialmml";

    // 特殊hfcp命令类型
    public static final String SPECIAL_HFCP = "specialhfcp";

    private CmdTypeConst() {
    }
}
