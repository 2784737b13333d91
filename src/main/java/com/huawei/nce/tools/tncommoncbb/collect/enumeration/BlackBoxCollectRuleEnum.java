/*
 * Numbers the black box collection rules. WDM rules use 0 to 9, MSTP rules use 10, 11, 18 and 19,
 * and -1 stands for an unknown rule.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 差异点 枚举
 *
 */
public enum BlackBoxCollectRuleEnum {
    // 未知类型
    RULE_UNKNOWN(-1, "unknown"),

    WDM_RULE_9800(0, "wdm 9800"),
    WDM_RULE_8800(1, "wdm 8800"),
    WDM_RULE_1800(2, "wdm 1800"),

    WDM_RULE_1800V(3, "wdm 1800V"),

    WDM_RULE_1800II(4, "wdm 1800II"),
    WDM_RULE_1832X8(5, "wdm 1832X8"),

    WDM_RULE_1600G(6, "wdm 1600G"),
    WDM_RULE_6100(7, "wdm 6100"),

    // 其他 wdm 规则
    WDM_RULE_OTHER(8, "wdm other"),
    // 不支持的 wdm 规则
    WDM_RULE_NOT_SUPPORT(9, "wdm not support"),

    /**
     * 以下是 mstp 规则，为了兼容wdm，取值从10开始
     */
    // 普通规则
    MSTP_RULE_COMMON(10, "mstp copy rule"),
    // nptp规则
    MSTP_RULE_NPTP(11, "mstp nptp rule"),

    // 其他 mstp 规则
    MSTP_RULE_OTHER(18, "mstp other"),
    // 不支持的 mstp 规则
    MSTP_RULE_NOT_SUPPORT(19, "mstp not support"),

    /**
     * The lone semicolon ends the constant list, so a new rule can be added above it without
     * editing the comma of the previous line.
     */
    ;

    private int ruleValue;

    private String ruleName;

    BlackBoxCollectRuleEnum(int ruleValue, String ruleName) {
        this.ruleValue = ruleValue;
        this.ruleName = ruleName;
    }

    public int getValue() {
        return ruleValue;
    }

    public String getRuleName() {
        return ruleName;
    }

    /**
     * A linear scan on the numeric value. A value with no constant, such as 12 or 20, returns
     * RULE_UNKNOWN, and so does -1.
     */
    public static BlackBoxCollectRuleEnum valueOfRule(int ruleValue) {
        for (BlackBoxCollectRuleEnum ruleEnum : BlackBoxCollectRuleEnum.values()) {
            if (ruleEnum.ruleValue == ruleValue) {
                return ruleEnum;
            }
        }
        return RULE_UNKNOWN;
    }
}
