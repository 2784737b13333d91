/*
 * Computes the values of one parameter from a rule that depends on another, already bound,
 * parameter. `getValueListFromRule` finds the dependency parameter, collects its bound values and
 * parses the rule into an ordered list of expressions. For each dependency value,
 * `getCalculatedValueList` tries the expressions in order and keeps the first that yields a
 * result. An expression containing `count(` is the exception: it is filled with the number of
 * dependency values and expanded into a range of values.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 规则转换工具类
 *
 */
public final class RuleCfgParseUtil {
    private RuleCfgParseUtil() {

    }

    /**
     * 从规则里面获取参数值的列表
     *
     * @param paramName paramName
     * @param reflectRule reflectRule
     * @param bindParamValueMap bindParamValueMap
     * @return 从规则算法计算的参数值
     */
    public static List<Map<String, String>> getValueListFromRule(String paramName, String reflectRule,
        List<Map<String, String>> bindParamValueMap) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        // 获取依赖参数
        String dependencyParam = CmdParamUtil.getDynamicParam(reflectRule);

        // 获取依赖参数值（可能有多个）
        List<String> dependencyValueList = CmdParamUtil.getDependencyParamValues(dependencyParam, bindParamValueMap);
        // If the dependency parameter has no bound values, nothing can be computed and an empty
        // list is returned.
        if (CollectionUtils.isEmpty(dependencyValueList)) {
            return paramValueList;
        }

        // 先获取规则列表
        List<String> ruleValueList = CmdParamUtil.getListFromJsonStr(reflectRule);
        // The count of all dependency values is passed to every call. A `count(` expression
        // therefore gives the same result for each value, and its range is appended once per
        // dependency value.
        int valueListsize = dependencyValueList.size();

        // 依赖的参数可能有多个值，逐个计算
        for (String dependencyValue : dependencyValueList) {
            // Results for each dependency value are appended in the order of
            // `dependencyValueList`.
            paramValueList.addAll(getCalculatedValueList(paramName, ruleValueList, dependencyParam, dependencyValue,
                valueListsize));
        }

        return paramValueList;
    }

    private static List<Map<String, String>> getCalculatedValueList(String paramName, List<String> ruleValueList,
        String dependencyParam, String dependencyValue, int valueListSize) {
        List<Map<String, String>> paramValueList = new ArrayList<>();

        // 挨个规则表达式按照顺序进行替换
        for (String ruleValue : ruleValueList) {
            // count函数的表达式用依赖参数值的个数替换后计算取值范围
            if (ruleValue.contains("count(")) {
                // The number replaces each `count(...)` occurrence. With three dependency values,
                // for example, every such occurrence becomes "3" before the scope is evaluated.
                String replaceValue = String.valueOf(valueListSize);
                String expressions = getExpression(ruleValue, replaceValue);
                // `ParamSlotIdUtil` turns the substituted expression into a list of values, and
                // each one becomes its own single-entry map.
                List<String> calculatedValues = ParamSlotIdUtil.getScopeValue(expressions);
                // A `count(` rule ends the search whatever its outcome. If its range is empty, the
                // result is empty and later rules are not tried.
                if (calculatedValues.isEmpty()) {
                    return paramValueList;
                }
                for (String calculatedValue : calculatedValues) {
                    Map<String, String> paramValueMap = new HashMap<>();
                    paramValueMap.put(paramName, calculatedValue);
                    paramValueList.add(paramValueMap);
                }
                return paramValueList;
            }

            // 将依赖的参数值填充进去，并计算表达式
            String paramRegex = dependencyParam.replaceAll("([$])", "\\\\$1");
            // The dependency parameter's '$' characters are escaped first, because in a regex '$'
            // is an anchor and would otherwise stop the name from matching literally.
            String expressions = ruleValue.replaceAll(paramRegex, dependencyValue);
            // An empty result means this rule does not apply to the current dependency value, so
            // the loop moves on to the next rule.
            String calculatedValue = ParamCalculateUtil.getCalculateValue(expressions);

            // 如果无法计算，则描述在依赖的参数中无法找到对应的目标参数值，使用下一条规则
            if (StringUtils.isEmpty(calculatedValue)) {
                continue;
            }

            // OTHER开头的规则取冒号后面的值
            if (expressions.equals(calculatedValue) && calculatedValue.startsWith("OTHER")) {
                // An OTHER rule acts as the fallback. When the expression comes back unchanged and
                // starts with OTHER, the text after its first ':' is used. For example, "OTHER:7"
                // yields "7"; with no ':' the index is -1, so the whole string is kept.
                int index = calculatedValue.indexOf(":");
                calculatedValue = calculatedValue.substring(index + 1);
            }

            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(paramName, calculatedValue);
            paramValueList.add(paramValueMap);
            // The first rule that yields a value wins. Only one map is produced for this
            // dependency value, and later rules are ignored.
            return paramValueList;
        }
        // If no rule yielded a value, the result is an empty list, and this dependency value
        // contributes nothing.
        return paramValueList;
    }

    private static String getExpression(String ruleValue, String replaceValue) {
        // `COUNT_REG` finds each `count` occurrence, and its first capture group supplies the
        // exact text to replace.
        Matcher matcher = RegexConst.COUNT_REG.matcher(ruleValue);
        String expressions = ruleValue;
        while (matcher.find()) {
            String group = matcher.group(1);
            // Parentheses and '$' in the captured text are escaped so that `replaceAll` matches
            // them literally and does not treat them as regex groups or anchors.
            group = group.replaceAll("([($)])", "\\\\$1");
            // `replaceAll` replaces every occurrence of that text in the whole expression, not
            // only the match just found.
            expressions = expressions.replaceAll(group, replaceValue);
        }
        return expressions;
    }
}
