/*
 * Turns the rule-type text of a parameter rule into a constant. The match is exact and
 * case-sensitive, and anything unmatched, null included, gives UNKNOW.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

public enum ParamRuleType {
    // 特性参数包类型
    FEATURE("feature"),

    // 系统参数包类型
    PLATFORM("platform"),

    // 单板参数包类型
    BOARD("board"),

    // 单板DUMP内容包类型
    BOARDDUMP("boarddump"),

    // 单板DUMP等级包类型
    BOARDDUMPLEVEL("boarddumplevel"),

    // 命令依赖参数包类型
    CMDDEPENDENCY("cmdDependency"),

    // 参数逆向替换类型
    REFLECT("reflect"),

    // 公共变量参数
    COMMONMAP("commonMap"),

    // 特性对应DUMP内容采集
    FEATUREDUMP("featureDump"),

    // 特性对应DUMP等级采集
    FEATUREDUMPLEVEL("featureDumplevel"),

    // 自定义采集
    CUSTOM("custom"),

    // 系统当前时间
    SYSCURTIME("sysCurTime"),

    // 未分类
    UNKNOW("unknow");


    /**
     * The stored texts mix cases, such as "cmdDependency" and "featureDumplevel", and must be
     * matched exactly as written.
     */
    private String ruleType;

    /**
     * 构造方法
     */
    ParamRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * 根据参数类型的值获取参数枚举类型
     *
     * @param value 参数类型的值
     * @return ParamRuleType
     */
    public static ParamRuleType getEnumByValue(String value) {
        // "board" gives BOARD, but "Board" gives UNKNOW. A null value never equals a stored text,
        // so it also ends at UNKNOW.
        for (ParamRuleType ruleType : ParamRuleType.values()) {
            if (ruleType.ruleType.equals(value)) {
                return ruleType;
            }
        }
        return ParamRuleType.UNKNOW;
    }
}
