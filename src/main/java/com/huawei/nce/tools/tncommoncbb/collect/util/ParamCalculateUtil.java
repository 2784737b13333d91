/*
 * Evaluates small text expressions used as collection parameters: either integer arithmetic with
 * one operator, or a comma-separated list of "condition:value" choices. getCalculateValue passes a
 * non-empty expression to getValueFromExpressions. That method picks the first PARAM_LIST operator
 * found anywhere in the text and sends arithmetic operators to getCalculateResult and comparisons
 * to getConditionResult. Both paths split the text on that one operator through
 * getNumbersFromExpressions, which reads decimal or 0x-prefixed hexadecimal longs. The public
 * methods at the end are standalone helpers for adding, removing and converting the 0x prefix.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 参数计算工具
 * 
 */
public final class ParamCalculateUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamCalculateUtil.class);

    /**
     * Order is significant: the first entry contained in the expression wins, so "<=" and "<<"
     * come before "<", and ">=" and ">>" come before ">". This keeps a two-character operator from
     * being taken as its one-character prefix.
     */
    private static final List<String> PARAM_LIST = new ArrayList<>(Arrays.asList("+", "-", "==", "!=", ">=", "<=", "<<",
            "<", "*", "/", ">>", "&", ">"));

    /**
     * Subset of PARAM_LIST that getValueFromExpressions treats as arithmetic; every other operator
     * is handled as a comparison.
     */
    private static final List<String> PARAM_CALCULATE_LIST = new ArrayList<>(Arrays.asList("+", "-", "*", "/", ">>",
            "<<", "&"));

    private ParamCalculateUtil() {
        // 工具类
    }

    /**
     * 获取计算值
     * 
     * @param expressions 表达式
     * @return 计算结果
     */
    public static String getCalculateValue(String expressions) {
        // Null or empty input yields an empty string rather than reaching the parser.
        if (StringUtils.isEmpty(expressions)) {
            return "";
        }

        return getValueFromExpressions(expressions);
    }

    /**
     * 根据表达式获取判断结果或者计算结果
     * 
     * @param expressions 表达式
     * @return value
     */
    private static String getValueFromExpressions(String expressions) {
        // Only one operator is honoured per expression. For "0x10 >> 2" no earlier entry occurs,
        // ">>" matches and the result is "4"; mixed operators are not combined.
        for (String param : PARAM_LIST) {
            if (!expressions.contains(param)) {
                continue;
            }

            if (PARAM_CALCULATE_LIST.contains(param)) {
                return getCalculateResult(expressions, param);
            } else {
                return getConditionResult(expressions, param);
            }
        }

        // With no known operator the text is returned unchanged, so a plain value passes straight
        // through.
        LOGGER.error("expressions {} not supported!", expressions);
        return expressions;
    }

    /**
     * 获取计算结果
     * 
     * @param expressions 表达式
     * @param operation 运算
     * @return 计算结果
     */
    private static String getCalculateResult(String expressions, String operation) {
        // Folds the operands left to right with the single operator: "3 + 4 + 5" splits into 3, 4,
        // 5 and yields "12", and "20 / 2 / 5" yields "2".
        List<Long> numberList = getNumbersFromExpressions(expressions, operation);
        // A parse failure (empty list) or a single operand returns the original text instead of a
        // number.
        if (CollectionUtils.isEmpty(numberList) || numberList.size() < 2) {
            return expressions;
        }

        long calculateValue = numberList.get(0);
        for (int index = 1; index < numberList.size(); index++) {
            if ("+".equals(operation)) {
                calculateValue += numberList.get(index);
            } else if ("-".equals(operation)) {
                calculateValue -= numberList.get(index);
            } else if ("*".equals(operation)) {
                calculateValue *= numberList.get(index);
            } else if ("/".equals(operation)) {
                // Integer division truncates toward zero, and a zero divisor throws
                // ArithmeticException out of this method.
                calculateValue /= numberList.get(index);
            } else if ("<<".equals(operation)) {
                // The shift distance is narrowed to int, and Java uses only its low six bits when
                // shifting a long.
                calculateValue <<= (int) numberList.get(index).longValue();
            } else if (">>".equals(operation)) {
                calculateValue >>= (int) numberList.get(index).longValue();
            } else if ("&".equals(operation)) {
                calculateValue &= numberList.get(index);
            } else {
                LOGGER.error("Operation {} is not supported!", operation);
            }
        }

        return String.valueOf(calculateValue);
    }

    /**
     * 从表达式中获取数字
     * 
     * @param expressions 表达式
     * @param splitRegex 分割字符
     * @return 数字
     */
    private static List<Long> getNumbersFromExpressions(String expressions, String splitRegex) {
        // The operator is used as a regex for split. "*" and "+" are escaped because they are
        // regex quantifiers; the other listed operators have no special meaning there.
        String[] numberStrArray = expressions.split(splitRegex.replaceAll("([*+])", "\\\\$1"));
        List<Long> numberList = new ArrayList<>();

        try {
            for (String numberStr : numberStrArray) {
                numberStr = numberStr.trim();
                // Operands with a lowercase 0x prefix are parsed as base 16, so "0x1f" gives 31;
                // all others must be plain decimal longs.
                if (numberStr.startsWith("0x")) {
                    numberStr = numberStr.substring("0x".length());
                    numberList.add(Long.parseLong(numberStr, 16));
                } else {
                    numberList.add(Long.parseLong(numberStr));
                }
            }
        } catch (NumberFormatException ex) {
            LOGGER.error("parse expression {} failed since number format exception!", expressions);
            return Collections.emptyList();
        }

        return numberList;
    }

    /**
     * 条件表达式map
     * 
     * @param originalExpression 表达式
     * @return map <表达式, value>
     */
    private static Map<String, String> getConditionExpToValueMap(String originalExpression) {
        // Parses "cond:value,cond:value" into a map, taking the value after the last colon. A
        // duplicate condition keeps the later value, and pieces without a colon are logged and
        // skipped.
        Map<String, String> expressions2ValueMap = new HashMap<>();

        String[] conditionExpArray = originalExpression.split(",");

        for (String conditionExpression : conditionExpArray) {
            int conditionIndex = conditionExpression.lastIndexOf(":");
            if (conditionIndex < 0) {
                LOGGER.error("expressions {} invalid, ignore it", conditionExpression);
                continue;
            }

            String expression = conditionExpression.substring(0, conditionIndex);
            String value = conditionExpression.substring(conditionIndex + 1);

            expressions2ValueMap.put(expression, value);
        }

        return expressions2ValueMap;
    }

    /**
     * 判断表达式是否合法
     * 
     * @param numberList 数字
     * @param operation 逻辑运算
     * @return boolean 是否符合表达式条件
     */
    private static boolean isExpressionValid(List<Long> numberList, String operation) {
        // Fewer than two operands, including a failed parse, counts as not satisfied; operands
        // beyond the second are ignored.
        if (CollectionUtils.isEmpty(numberList) || numberList.size() < 2) {
            return false;
        }

        long firstNumber = numberList.get(0);
        long secondNumber = numberList.get(1);

        if ("==".equals(operation)) {
            return firstNumber == secondNumber;
        } else if ("!=".equals(operation)) {
            return firstNumber != secondNumber;
        } else if (">".equals(operation)) {
            return firstNumber > secondNumber;
        } else if (">=".equals(operation)) {
            return firstNumber >= secondNumber;
        } else if ("<".equals(operation)) {
            return firstNumber < secondNumber;
        } else {
            // Any other operator reaching here is treated as "<="; getValueFromExpressions only
            // routes the comparison operators of PARAM_LIST to this path.
            return firstNumber <= secondNumber;
        }
    }

    /**
     * 获取判断结果
     * 
     * @param expressions 表达式
     * @param operation 逻辑运算
     * @return 判断结果或者表达式
     */
    private static String getConditionResult(String expressions, String operation) {
        // Example: "5==5:ok,other:none" matches "==", maps "5==5" to "ok" and "other" to "none",
        // and since 5==5 holds, "ok" is returned. Because this is a HashMap, when several
        // conditions hold, the value returned depends on iteration order, not text order. A key
        // equal to OTHER in any letter case supplies the fallback; without one, no match yields an
        // empty string.
        Map<String, String> expression2ValueMap = getConditionExpToValueMap(expressions);
        String otherValue = "";
        for (Map.Entry<String, String> entry : expression2ValueMap.entrySet()) {
            if (StringUtils.equalsIgnoreCase("OTHER", entry.getKey())) {
                otherValue = entry.getValue();
                continue;
            }
            // Each condition is split on the operator found for the whole expression, so every
            // condition in one list must use that same operator.
            List<Long> numberList = getNumbersFromExpressions(entry.getKey(), operation);
            if (isExpressionValid(numberList, operation)) {
                return entry.getValue();
            }
        }

        return otherValue;
    }

    /**
     * 去掉 16进制左侧0x
     * 
     * @param hexValue 16进制数
     * @return 去掉0x后数字
     */
    public static String remove0x(String hexValue) {
        String value = hexValue;
        // replace removes every "0x" in the string, not only the leading one; "0x10" becomes "10".
        if (hexValue.startsWith("0x")) {
            value = hexValue.replace("0x", "");
        }
        return value;
    }

    /**
     * 补充0x
     * 
     * @param hexValue 16进制数字
     * @return 补充0x后的字符
     */
    public static String add0x(String hexValue) {
        String value = hexValue;
        // Only a value without a lowercase 0x prefix changes; join with no separator just
        // concatenates, so "1f" becomes "0x1f".
        if (!hexValue.startsWith("0x")) {
            value = StringUtils.join("0x", hexValue);
        }
        return value;
    }

    /**
     * 16进制转换成10进制
     * 
     * @param hexStr 16进制字符串
     * @return 10进制字符串
     */
    public static String hexStr2DecStr(String hexStr) {
        String decStr = "";
        String inputParam = hexStr;
        // Input rejected by CommonUtil.isHexStr yields an empty string. Accepted digits are parsed
        // as an int, so "0x1A" gives "26", while values above 0x7fffffff make Integer.parseInt
        // throw NumberFormatException.
        if (CommonUtil.isHexStr(inputParam)) {
            if (inputParam.startsWith("0x")) {
                inputParam = hexStr.substring("0x".length());
            }
            int valueInt = Integer.parseInt(inputParam, 16);
            decStr = String.valueOf(valueInt);
        }
        return decStr;
    }
}
