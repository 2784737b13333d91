/*
 * Sorts an optical module into an MSA type by its model string; the type's doc says this is then
 * used to pick the MSA command type. Each constant lists model names separated by spaces.
 * getModMsaTypeByValue returns the first constant, in declaration order, that has a name appearing
 * case-insensitively anywhere in the input, and UNKNOW otherwise.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

import org.apache.commons.lang3.StringUtils;

/**
 * 光模块MSA类型(综合了模块类型和MSA类型特点, 用于获取随后匹配的MSA命令类型)
 *
 */
public enum EnumModMsaType {
    /**
     * MSA类型1: 相干300PIN MSA光模块
     */
    COH_MOD_300PIN(
            "OM8350 SSX1T3BP SSX1T4QP SSX1T3BI SSX1T4NQ OM8560 OM8570 OM8351 OM8562 OM7560"),
    /**
     * MSA类型2: 相干168PIN MSA光模块
     */
    COH_MOD_168PIN(
            "OM8571 OM8563 OM8561 OM8660 OM7561 OM8567 OM8661 OM8568 OM8583 OM8678 OM8761 OM8668 OM8870 OM8860 OM8669 OM8960 OM8769"),
    /**
     * MSA类型3: EDFA平台 MSA光模块
     */
    OA_MOD_EDFA("OA8006 OA8011"),
    /**
     * MSA类型4: RAMAN平台 MSA光模块
     */
    OA_MOD_RAMAN("OA8065"),
    /**
     * MSA类型5: C+L平台 MSA光模块
     */
    OA_MOD_C96EDFA("OA815C OA825B OA825C OA825W OA825WV300"),
    /**
     * MSA类型6: C+L平台 MSA光模块
     */
    OA_MOD_C96RAMAN("OA830B OA830W OA830L"),
    /**
     * MSA类型7: WSS光模块
     */
    WSS_MOD_8862("OS8862V100 OS8862V110 OS8862V120 OS8862V300"),
    /**
     * MSA类型其它:
     */
    UNKNOW("");

    /**
     * A list of model names separated by spaces, split on single spaces at lookup time.
     */
    private final String modType;


    EnumModMsaType(String modType) {
        this.modType = modType;
    }

    /**
     * Linear search over every constant and every model name.
     */
    public static EnumModMsaType getModMsaTypeByValue(String modType) {
        for (EnumModMsaType modMsaType : EnumModMsaType.values()) {
            String[] modTypeArray = modMsaType.getValue().split(" ");
            for (String type : modTypeArray) {
                // This is a substring match: "om8350-x" matches "OM8350" and gives COH_MOD_300PIN.
                // "OA825WV300" contains "OA825W", but both sit in OA_MOD_C96EDFA, so the result is
                // the same. A null modType never matches.
                if (StringUtils.containsIgnoreCase(modType, type)) {
                    return modMsaType;
                }
            }
        }
        // Returned when no listed model name appears in modType, including when modType is null.
        return UNKNOW;
    }

    public String getValue() {
        return this.modType;
    }
}
