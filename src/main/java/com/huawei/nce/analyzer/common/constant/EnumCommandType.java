/*
 * Lists the two command kinds and turns a string into one by case-insensitive name match.
 */
package com.huawei.nce.analyzer.common.constant;

/**
 * 指令类型
 */
public enum EnumCommandType {

    /**
     * 实例行为指令
     */
    ACTION,
    /**
     * 实例允许指令
     */
    INSTANCE;

    /**
     * 根据字符串获取成EnumCommandType
     * @param actionStr 指令类型字符串，忽略大小写
     * @return enum，无匹配时返回null
     */
    public static EnumCommandType toEnum(String actionStr){
        // Scans constants in declaration order; "action" or "Action" both return ACTION.
        for (EnumCommandType tmpEnum : EnumCommandType.values()) {
            if (tmpEnum.toString().equalsIgnoreCase(actionStr)) {
                return tmpEnum;
            }
        }
        // Reached for null or unmatched input, since equalsIgnoreCase is false for null.
        return null;
    }
}
