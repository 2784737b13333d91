/*
 * Holds constants for module log upload: compiled regex checks for board types and NE versions per
 * platform, a module type list for the E0 check, plain version and patch strings, a hex command
 * format check and size limits. Each String pattern sits beside its compiled Pattern, so the two
 * must change together.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config;

import java.util.regex.Pattern;

/**
 * <p>
 * 日志相关常量配置
 * </p>
 */
public final class ModuleUploadLogCfg {

    /**
     * 风险单板类型配置
     */
    public static final String RISK_BD_TYPE_9800
        = "^(TNU1N402|TNU2N401|TNU2N402|TNV2N401|TNV2N402|TNU1N401P|TNU1N501|TNU2N501|"
        + "TNU1N601|TNU2N601|TNU3N401|TNU3N402|TNV3N401|TNV3N402|TNU2U401|TNV2U401|TNU3U401|TNU1N302)$";

    /**
     * Board patterns use CASE_INSENSITIVE with ^ and $ anchors, so a name matches only when the
     * whole string is one of the listed types. For example, tnu1n402 matches, but TNU1N402X does
     * not.
     */
    public static final Pattern CHECK_RISK_BOARD_9800 = Pattern.compile(RISK_BD_TYPE_9800, Pattern.CASE_INSENSITIVE);

    public static final String RISK_BD_TYPE_9600
        = "^(TNX1L402|TNX2L401|TNX2L402|TNY2L401|TNY2L402|TNX1L401P|TNX1L501|TNX2L501|"
        + "TNX1L601|TNX2L601|TNX3L401|TNX3L402|TNY3L401|TNY3L402|TNX2U401|TNY2U401|TNX3U401|TNX1L302)$";

    public static final Pattern CHECK_RISK_BOARD_9600 = Pattern.compile(RISK_BD_TYPE_9600, Pattern.CASE_INSENSITIVE);

    public static final String RISK_NE_VERSION_9800 = "^(5.111.01.32|5.111.01.64|5.111.01.65|5.111.01.83|5.111.02.32)$";

    /**
     * Version patterns have no CASE_INSENSITIVE flag and are anchored at both ends, so a listed
     * version followed by extra text, such as 5.111.01.32.1, is rejected.
     */
    public static final Pattern CHECK_NE_VERSION_9800 = Pattern.compile(RISK_NE_VERSION_9800);

    public static final String RISK_BD_TYPE_8800 = "^(TN15LTX|TN56NS4|TN58NS4|TN13LSC)$";

    public static final Pattern CHECK_RISK_BOARD_8800 = Pattern.compile(RISK_BD_TYPE_8800, Pattern.CASE_INSENSITIVE);

    public static final String RISK_NE_VERSION_8800
        = "^(5.51.09.17|5.51.09.20|5.51.09.33|5.51.10.13|5.51.10.15|5.51.10.16)$";

    public static final Pattern CHECK_NE_VERSION_8800 = Pattern.compile(RISK_NE_VERSION_8800);

    public static final String MOD_TYPE_SUPPORT_E0
        = "^(OM8560V6|OM8561V1|OM8562V3|OM8562V2|OM8562V5|OM8562V8|"
        + "OM8563V1|OM8563V2|OM8563V220|OM8563V230|OM8563V3|OM8563V5|OM8563V6|OM8563V7|OM8563V8|"
        + "OM7560V1|OM7561V1|OM8567V1|"
        + "OM8660V1|OM8660V2|OM8660V3|OM8661V1|OM8661V2|OM8661V1C10|OM8661V3)$";

    /**
     * Compiled without CASE_INSENSITIVE, so OM8560V6 matches but om8560v6 fails.
     */
    public static final Pattern CHECK_MOD_TYPE_SUPPORT_E0 = Pattern.compile(MOD_TYPE_SUPPORT_E0);

    /**
     * These version and patch values are plain strings, not patterns, so how they are compared is
     * left to the code that reads them.
     */
    public static final String NE_VERSION_SUPPORT_84_9800_1 = "01.65";

    public static final String NE_VERSION_SUPPORT_84_9800_2 = "02.32";

    public static final String NE_VERSION_SUPPORT_84_9800_3 = "03.11";

    public static final String NE_PATCH_VERSION_SUPPORT_84_9800_1 = "SPH376";

    public static final String NE_PATCH_VERSION_SUPPORT_84_9800_2 = "SPH310";

    public static final String NE_VERSION_SUPPORT_84_8800_1 = "10.35";

    public static final String NE_VERSION_SUPPORT_84_8800_2 = "11.32";

    public static final String NE_VERSION_SUPPORT_84_1800 = "06.22";

    /**
     * Accepts one or two hex digits in either case: 0A and f match, while 100 fails.
     */
    public static final Pattern STD_CMD_FORMAT_REGEX = Pattern.compile("^([0-9a-f]{1,2})$", Pattern.CASE_INSENSITIVE);

    public static final float PART_LOG_MAX_SIZE = 0.8F;

    public static final int MOD_LOG_MAX_SIZE_300PIN_COH = 16;

    public static final int MOD_LOG_MAX_SIZE_168PIN_COH = 10;

    private ModuleUploadLogCfg() {
    }

}
