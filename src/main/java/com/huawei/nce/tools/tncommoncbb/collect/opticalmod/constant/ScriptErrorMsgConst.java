/*
 * Holds the error key strings that the optical module script tools report. Each value is an
 * uppercase key with the prefix OPT_MOD_I18N_ rather than readable text.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.constant;

/**
 * 光模块工具组脚本错误信息
 *
 */
public final class ScriptErrorMsgConst {
    /**
     * The private constructor blocks instantiation, so the class only carries its static
     * constants.
     */
    private ScriptErrorMsgConst() {
    }

    public static final String MOD_INVALID_PARAM = "OPT_MOD_I18N_INVALID_PARAM";

    public static final String MOD_NO_BOARD_SELECTED = "OPT_MOD_I18N_NO_BOARD_SELECTED";

    public static final String MOD_NE_VER_NOT_SUPPORT = "OPT_MOD_I18N_NE_VER_NOT_SUPPORT";

    public static final String MOD_COLLECT_ITEM_NOT_SUPPORT = "OPT_MOD_I18N_COLLECT_ITEM_NOT_SUPPORT";

    public static final String MOD_SEND_CMD_FAIL = "OPT_MOD_I18N_SEND_CMD_FAIL";
}
