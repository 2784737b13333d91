/*
 * Resolves a column value expression into the list of actual values. The String overload parses
 * the expression first. A plain or "group" expression is treated as a key into the result map; a
 * method expression has its dependency value checked and is then dispatched. The dispatcher picks
 * the ISwitchValue class from SwitchValueMethodEnum by method name and creates a fresh instance
 * for each call. The RiskBoardChecker check runs only when both the parameter name and the command
 * are non-empty, and a failed check yields an empty list rather than an exception.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.SwitchValueMethodEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.param.ParamMethodExpression;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.MethodExpressionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集取值转换Helper类<br>
 * 封装了根据原值表达式获取列取值的方法<br>
 *
 */
public final class SwitchValueHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SwitchValueHelper.class);

    private SwitchValueHelper() {
    }

    /**
     * When the expression does not parse, or its method is "group" in any letter case, the whole
     * original expression is the key. A missing key gives an empty string, which is still checked
     * and, if it passes, returned as a single entry.
     */
    public static List<String> getSwitchValue(String cfgParamName, String sendCmd, String originalExpression,
        Map<String, String> depCmdResultMap) {
        ParamMethodExpression methodExpression = MethodExpressionUtil.getFormatMethodExpression(originalExpression);
        if (methodExpression == ParamMethodExpression.INVALID_EXPRESSION || StringUtils
            .equalsIgnoreCase("group", methodExpression.getMethodName())) {
            String value = depCmdResultMap.getOrDefault(originalExpression, "");
            List<String> valueList = new ArrayList<>();
            if (isCmdAndParamSafe(cfgParamName, sendCmd, value)) {
                valueList.add(value);
            }
            return valueList;
        }
        return getSwitchValue(cfgParamName, sendCmd, methodExpression, depCmdResultMap);
    }

    /**
     * Runs the safety check on the dependency value before dispatch; nothing is converted when the
     * check fails.
     */
    public static List<String> getSwitchValue(String cfgParamName, String sendCmd, ParamMethodExpression expression,
        Map<String, String> depCmdResultMap) {
        List<String> valueList = new ArrayList<>();
        if (!checkSafetyByExpression(cfgParamName, sendCmd, expression, depCmdResultMap)) {
            return valueList;
        }
        return getSwitchValue(expression, depCmdResultMap);
    }

    /**
     * 根据表达式取真实参数值
     *
     * @param expression 参数表达式
     * @param depCmdResultMap
     *            表达式依赖参数对应采集值
     * @return 表达参数值
     */
    public static List<String> getSwitchValue(ParamMethodExpression expression, Map<String, String> depCmdResultMap) {
        // Callers that use this overload directly, such as MultiRulesImpl through its ""
        // arguments, get no risk check.
        List<String> valueList = new ArrayList<>();
        String methodName = expression.getMethodName();
        SwitchValueMethodEnum switchValueMethod = SwitchValueMethodEnum.valueOfMethod(methodName);
        Class<? extends ISwitchValue> switcherClass = switchValueMethod.getSwitcherClass();
        try {
            // newInstance needs an accessible no-argument constructor. If that is missing, the
            // failure is logged and an empty list is returned.
            ISwitchValue switchValue = switcherClass.newInstance();
            // 表达式依赖项
            String dependExp = expression.getExpression();
            valueList = switchValue.switchValue(depCmdResultMap, dependExp);
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("init switch instance failed of switch method:{} for param:{} since ex:", methodName,
                depCmdResultMap, e);
        }
        return valueList;
    }

    /**
     * 指定字段使用的步长表达式检查
     *
     * @param cfgParamName 列名称，如：boardID、Port
     * @param sendCmd 采集命令
     * @param expression 表达式，如：{getSwitchValue=calculateImpl,#ROW-3#}
     * @param depCmdResultMap 依赖项
     * @return 是否安全
     */
    private static boolean checkSafetyByExpression(String cfgParamName, String sendCmd,
        ParamMethodExpression expression, Map<String, String> depCmdResultMap) {
        String methodName = expression.getMethodName();
        String dependExp = expression.getExpression();

        // For most methods the whole dependency expression is the key, and a missing key checks an
        // empty string.
        String dependValue = depCmdResultMap.getOrDefault(dependExp, "");
        // A multi-rules expression is not itself a key. The checked value therefore comes from the
        // column named before the first ';', matching the column MultiRulesImpl reads.
        if (StringUtils.endsWithIgnoreCase(methodName, SwitchValueMethodEnum.MULTI_RULES_METHOD.getMethodSymbol())) {
            String[] subExpressionArray = dependExp.trim().split(";");
            // An expression such as ";" splits into zero parts, so the lookup of the whole
            // expression is kept.
            if (subExpressionArray.length >=1) {

                String dependentColName = subExpressionArray[0];
                dependValue = depCmdResultMap.getOrDefault(dependentColName, "");
            }
        }
        return isCmdAndParamSafe(cfgParamName, sendCmd, dependValue);
    }

    private static boolean isCmdAndParamSafe(String cfgParamName, String sendCmd, String paramValue) {
        // 如果没传检查参数，则忽略检查
        if (StringUtils.isEmpty(cfgParamName) || StringUtils.isEmpty(sendCmd)) {
            return true;
        }
        // With both arguments present, RiskBoardChecker.isBidParamAndSafe alone decides whether
        // the value may be used.
        return RiskBoardChecker.isBidParamAndSafe(cfgParamName, sendCmd, paramValue);
    }
}
