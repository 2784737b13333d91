/*
 * Evaluates an arithmetic expression whose leading part names a column. The text before the first
 * operator match is used as the key, its mapped value is written in place of that key, and the
 * rewritten text goes to ParamCalculateUtil.getCalculateValue. The single result is returned as a
 * one-element list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamCalculateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 依赖参数值按表达式计算取值
 * 运算符两侧的#标识会在计算前去除
 *
 */
public class CalculateImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        valueList.add(getExpValue(cmdResultMap, dependExp));
        return valueList;
    }

    private static String getExpValue(Map<String, String> cmdResultMap, String expression) {
        String titleName = "";
        // 替换前的表达式
        String finalExpression = expression;
        // The special operator pattern is tried before the plain one. When it matches, every '#'
        // is removed from its group 1 before that operator is put back into the expression, so the
        // calculator only sees the bare operator.
        Matcher matcher = RegexConst.SPECIAL_OPERATOR_REG.matcher(finalExpression);
        if (matcher.find()) {
            String operator = matcher.group(1);
            // The key is all text before the first occurrence of the operator string.
            titleName = finalExpression.substring(0, finalExpression.indexOf(operator));
            String actualOperator = operator.replaceAll("#", "");
            finalExpression = finalExpression.replace(operator, actualOperator);
        } else {
            matcher = RegexConst.OPERATOR_REG.matcher(finalExpression);
            if (matcher.find()) {
                String operator = matcher.group(1);
                titleName = finalExpression.substring(0, finalExpression.indexOf(operator));
            }
        }
        String paramValue = cmdResultMap.get(titleName);
        // Here titleName is used as a regex and paramValue as a replacement string. Any regex or
        // '$' characters in them are therefore interpreted rather than copied literally.
        return ParamCalculateUtil.getCalculateValue(finalExpression.replaceAll(titleName, paramValue));
    }
}
