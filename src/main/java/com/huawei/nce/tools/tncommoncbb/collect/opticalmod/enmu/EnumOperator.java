/*
 * Maps operator symbols to enum constants with a precedence level and evaluates one binary
 * operation on two doubles. getEnumTypeByOperator turns a symbol into a constant, and
 * calcValueByOperator picks arithmetic, comparison or bitwise evaluation by matching the
 * constant's symbol against a pattern. Every result is a double: comparisons give 1 or 0, and
 * bitwise work is done on long values and widened back. Constants whose symbol matches none of the
 * patterns, such as the ternary parts and the logical operators, evaluate to 0.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

import org.apache.commons.lang3.StringUtils;

/**
 * A larger priority binds tighter, so multiply (10) is applied before plus (9).
 * OPERATOR_NOT_SUPPORT has priority 0, below every real operator.
 */
public enum EnumOperator {
    // 三目运算 (?:)，优先级1
    OPERATOR_TERNARY1("?", 1),
    OPERATOR_TERNARY2(":", 1),
    // 逻辑 ||，优先级2
    OPERATOR_LOGICAL_OR("||", 2),
    // 逻辑 &&，优先级3
    OPERATOR_LOGICAL_AND("&&", 3),
    // 位运算 |,优先级4
    OPERATOR_BIT_OR("|", 4),
    // 位运算&，优先级5
    OPERATOR_BIT_AND("&", 5),
    // 比较 ==，优先级6
    OPERATOR_EQUAL("==", 6),
    // 比较 !=，优先级6
    OPERATOR_NOT_EQUAL("!=", 6),
    // 比较运算 >，优先级7
    OPERATOR_LARGE(">", 7),
    // 比较运算 >=，优先级7
    OPERATOR_LARGE_EQUAL(">=", 7),
    // 比较运算 <，优先级7
    OPERATOR_SMALL("<", 7),
    // 比较运算 <=，优先级7
    OPERATOR_SMALL_EQUAL("<=", 7),
    // 移位 <<，优先级8
    OPERATOR_LEFT_SHIFTING("<<", 8),
    // 移位 >>，优先级8
    OPERATOR_RIGHT_SHIFTING(">>", 8),
    // 四则运算 + ，优先级9
    OPERATOR_PLUS("+", 9),
    // 四则运算 - ，优先级9
    OPERATOR_MINUS("-", 9),
    // 四则*运算，优先级10
    OPERATOR_MULTIPLY("*", 10),
    // 四则运算 /，优先级10
    OPERATOR_DIVIDES("/", 10),
    // 四则运算 %， 优先级10
    OPERATOR_MODULO("%", 10),


    // 不支持类型，代表当前解析不支持或者对值无影响的运算符
    OPERATOR_NOT_SUPPORT("", 0);

    /**
     * This symbol is what getEnumTypeByOperator compares and what the patterns in
     * calcValueByOperator test.
     */
    private final String operator;
    private final int priority;

    /**
     * 构造参数
     *
     * @param operatorMean 运算符
     * @param operatorPriority 运算符优先级
     */
    EnumOperator(String operatorMean, int operatorPriority) {
        this.operator = operatorMean;
        this.priority = operatorPriority;
    }

    /**
     * 获取运算符优先级
     *
     * @return 运算符优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 通过运算符找到对应枚举类型
     *
     * @param operator 运算符字符串
     * @return 符合要求的运算符，找不到时，返回OPERATOR_NOT_SUPPORT
     */
    public static EnumOperator getEnumTypeByOperator(String operator) {
        // Scans in declaration order and needs an exact, case-sensitive match. A null argument
        // matches no constant and falls through to OPERATOR_NOT_SUPPORT.
        for (EnumOperator enumOperator : EnumOperator.values()) {
            if (StringUtils.equals(enumOperator.operator, operator)) {
                return enumOperator;
            }
        }
        return OPERATOR_NOT_SUPPORT;
    }

    /**
     * 根据运算符计算结果
     *
     * @param orator 运算符枚举
     * @param valueA 操作数A
     * @param valueB 操作数B
     * @return 运算结果， 失败时返回0
     */
    public static double calcValueByOperator(EnumOperator orator, double valueA, double valueB) {
        // 暂不支持类型，直接返回0
        if (orator == OPERATOR_NOT_SUPPORT) {
            return 0;
        }

        // The patterns are anchored, so ">=" is not taken by ">" and ">>" is not taken by the
        // comparison group. "?", ":", "||" and "&&" match none of the three patterns and return 0
        // below.
        if (orator.operator.matches("^(\\+|-|\\*|/|%)$")) {
            return getArithOperationValue(orator, valueA, valueB);
        }

        if (orator.operator.matches("^(>|>=|<|<=|==|!=)$")) {
            return getConditionValue(orator, valueA, valueB);
        }

        if (orator.operator.matches("^(>>|<<|&|\\|)$")) {
            return getBitOperationValue(orator, valueA, valueB);
        }
        return 0;
    }

    private static double getConditionValue(EnumOperator orator, double valueA, double valueB) {
        // 条件运算，成立为1，不成立为0
        double value;
        switch (orator) {
            // 判断相等直接使用==
            case OPERATOR_EQUAL:
                // This is exact double equality, so 0.1 + 0.2 == 0.3 yields 0.
                value = valueA == valueB ? 1 : 0;
                break;
            case OPERATOR_NOT_EQUAL:
                value = valueA != valueB ? 1 : 0;
                break;
            case OPERATOR_LARGE:
                value = valueA > valueB ? 1 : 0;
                break;
            case OPERATOR_LARGE_EQUAL:
                value = valueA >= valueB ? 1 : 0;
                break;
            case OPERATOR_SMALL:
                value = valueA < valueB ? 1 : 0;
                break;
            case OPERATOR_SMALL_EQUAL:
                value = valueA <= valueB ? 1 : 0;
                break;
            default:
                value = 0;
                break;
        }

        return value;
    }

    private static double getBitOperationValue(EnumOperator orator, double valueA, double valueB) {
        // 位运算，操作数按long处理
        double value;
        switch (orator) {
            case OPERATOR_BIT_OR:
                // The casts truncate toward zero before the bit operation, so 5.9 | 2.2 becomes 5
                // | 2 = 7.
                value = (long) valueA | (long) valueB;
                break;
            case OPERATOR_BIT_AND:
                value = (long) valueA & (long) valueB;
                break;
            case OPERATOR_LEFT_SHIFTING:
                // Java uses only the low six bits of a long shift count, so 1 << 65 gives 2 rather
                // than 0.
                value = (long) valueA << (long) valueB;
                break;
            case OPERATOR_RIGHT_SHIFTING:
                value = (long) valueA >> (long) valueB;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    private static double getArithOperationValue(EnumOperator orator, double valueA, double valueB) {
        // 四则运算
        double value;
        switch (orator) {
            case OPERATOR_PLUS:
                value = valueA + valueB;
                break;
            case OPERATOR_MINUS:
                value = valueA - valueB;
                break;
            case OPERATOR_MULTIPLY:
                value = valueA * valueB;
                break;
            case OPERATOR_DIVIDES:
                // Double division does not throw: 1 / 0 gives Infinity and 0 / 0 gives NaN.
                value = valueA / valueB;
                break;
            case OPERATOR_MODULO:
                // A zero divisor gives NaN here, and the result takes the sign of valueA, so -7 %
                // 3 = -1.
                value = valueA % valueB;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

}
