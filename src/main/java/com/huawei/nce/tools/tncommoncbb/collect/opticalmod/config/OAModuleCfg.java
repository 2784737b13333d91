/*
 * Holds regex constants that classify OA, Raman and WSS board and module types, mostly as a String
 * source plus a compiled CASE_INSENSITIVE Pattern. The SN list has no compiled Pattern here. Its
 * [15678] and optional C let TN52OACE105C match, while TNG3OACE105C does not.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import java.util.regex.Pattern;

/**
 * <p>
 * OA单板相关常量配置
 * </p>
 */
public final class OAModuleCfg {
    public static final String OA_BD_TYPE_EDFA = "^(tn97obu2|tn97oau2|tn97ase|tn51hba|tn97hba)$";

    public static final Pattern CHECK_OA_BD_TYPE_EDFA = Pattern.compile(OA_BD_TYPE_EDFA, Pattern.CASE_INSENSITIVE);

    /**
     * A subset of the EDFA list above, so any board matching this also matches
     * CHECK_OA_BD_TYPE_EDFA.
     */
    public static final String OA_BD_TYPE_WITH_PORT_EDFA = "^(tn97obu2|tn97oau2|tn97ase)$";

    public static final Pattern CHECK_OA_BD_TYPE_WITH_PORT_EDFA
        = Pattern.compile(OA_BD_TYPE_WITH_PORT_EDFA, Pattern.CASE_INSENSITIVE);

    public static final String OA_BD_TYPE_RAMAN = "^(tn11srau|tn97rpc|tn51rpc|tn51rop)$";

    public static final Pattern CHECK_OA_BD_TYPE_RAMAN = Pattern.compile(OA_BD_TYPE_RAMAN, Pattern.CASE_INSENSITIVE);

    public static final String WSS_BD_TYPE_FIXED_PORT
        = "^(tn15dwss20|tn18dwss20|tn51dwss20|tn52dwss20|tng3dwss20|tng3tmd20|tng2dwss20|tng2tmd20)$";

    public static final Pattern CHECK_WSS_BD_TYPE_FIXED_PORT =
        Pattern.compile(WSS_BD_TYPE_FIXED_PORT, Pattern.CASE_INSENSITIVE);

    /**
     * There is no trailing $, so with find() or lookingAt() a longer name that starts with a
     * listed type, such as TN52OACE105, also matches. With matches(), the name must equal one of
     * the listed types.
     */
    public static final String OA_MOD_TYPE_BDINFO_C96_EDFA = "^(TN52OACE|TN51OACE|TN15OAC|TN15OBC|TNG1OACU|TNG3OACE|TNG2OACU)";

    public static final Pattern CHECK_OA_MOD_TYPE_BDINFO_C96_EDFA =
        Pattern.compile(OA_MOD_TYPE_BDINFO_C96_EDFA, Pattern.CASE_INSENSITIVE);

    // OA拉曼单板(TN52SRAPXF TNG3SRAPXF TNG2SRAPXF)或者TNG2WRPC
    public static final String OA_MOD_TYPE_BDINFO_C96_RAMAN = "^(TN52SRAPXF|TNG2SRAPXF|TNG3SRAPXF|TNG2WRPC)$";

    public static final Pattern CHECK_OA_MOD_TYPE_BDINFO_C96_RAMAN =
        Pattern.compile(OA_MOD_TYPE_BDINFO_C96_RAMAN, Pattern.CASE_INSENSITIVE);

    // 需要采集SN的单板型号
    public static final String OA_MOD_TYPE_NEED_SN_BDINFO_C96
        = "^(TN52OACE10[15678](C?)|TNG3OACE10[15678]|TNG2WRPC)$";

    // 需要端口信息
    public static final String WSS_MOD_TYPE_BDINFO_8862_WITHPORT = "^OS8862";

    /**
     * Only the ^OS8862 prefix is required, so with find() or lookingAt() this check accepts any
     * name that begins with OS8862 in any case, such as os8862a.
     */
    public static final Pattern CHECK_WSS_MOD_TYPE_BDINFO_8862 =
            Pattern.compile(WSS_MOD_TYPE_BDINFO_8862_WITHPORT, Pattern.CASE_INSENSITIVE);

    private OAModuleCfg() {
    }
}
