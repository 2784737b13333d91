/*
 * Resolves the text of a reverse-mapping rule type to a constant. The match is exact, and
 * unmatched or null input falls back to UNKNOW.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 逆向映射类型枚举类
 *
 */
public enum ReflectTypeEnum {
    // 逆向映射照配单板类型
    BOARD_TYPE("BOARD_TYPE"),

    // 逆向映射照配单板ID
    BOARD_ID("BOARD_ID"),

    SCC_ID("SCC_ID"),

    // 逆向映射从ID
    SLAVE_ID("SLAVE_ID"),

    // 根据KEY值获取Value值
    VALUE_COLLECTION("VALUE_COLLECTION"),

    // 命令依赖映射
    CMD_DEPENDENCY("CMD_DEPENDENCY"),

    // 参数依赖映射
    PARAM_DEPENDENCY("PARAM_DEPENDENCY"),

    // 参数条件替换
    PARAM_CONDITION("PARAM_CONDITION"),

    // 未知类型
    UNKNOW("UNKNOW");

    /**
     * Each text equals its constant's name. The lookup therefore acts like valueOf but returns
     * UNKNOW instead of throwing.
     */
    private String reflectType;

    /**
     * 构造方法
     */
    ReflectTypeEnum(String reflectType) {
        this.reflectType = reflectType;
    }

    /**
     * 根据类型的值获取逆向映射枚举类型
     *
     * @param value
     *            类型的值
     * @return ReflectTypeEnum
     */
    public static ReflectTypeEnum getEnumByValue(String value) {
        // Case matters, so "board_id" gives UNKNOW, not BOARD_ID. Null also gives UNKNOW, because
        // equals(null) is false.
        for (ReflectTypeEnum ruleType : ReflectTypeEnum.values()) {
            if (ruleType.reflectType.equals(value)) {
                return ruleType;
            }
        }
        return ReflectTypeEnum.UNKNOW;
    }
}
