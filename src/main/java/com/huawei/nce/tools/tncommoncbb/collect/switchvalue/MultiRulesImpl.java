/*
 * Applies a chain of rules to one column value. The expression is split on ';': the first part
 * names the column to read, and each later part that parses as a method expression is applied in
 * turn to every value produced so far. Each step passes a value under PRE_VALUE and dispatches
 * through SwitchValueHelper, so sub-rules such as SubByRegImpl read their input from that key.
 * Results are collected in sets, so duplicates collapse and the order of the returned list is not
 * fixed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.model.param.ParamMethodExpression;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.MethodExpressionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 依赖参数多规则
 *
 */
public class MultiRulesImpl implements ISwitchValue {
    /**
     * Key under which each intermediate value is handed to the next sub-rule; SubByRegImpl reads
     * the same literal.
     */
    private static final String PRE_VALUE_PARAM = "PRE_VALUE";

    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        if (StringUtils.isEmpty(dependExp)) {
            return Collections.emptyList();
        }

        String[] subExpressionArray = dependExp.trim().split(";");
        // split drops trailing empty strings, so an expression of just ";" yields zero parts and
        // ends here.
        if (subExpressionArray.length < 1) {
            return Collections.emptyList();
        }

        String dependentColName = subExpressionArray[0];
        String dependentValue = cmdResultMap.get(dependentColName);
        // An absent or empty column value ends the chain with an empty list.
        if (StringUtils.isEmpty(dependentValue)) {
            return Collections.emptyList();
        }

        Set<String> subExpValueSet = new HashSet<>();
        subExpValueSet.add(dependentValue);

        for (int index = 1; index < subExpressionArray.length; index++) {
            String subExpression = subExpressionArray[index];
            ParamMethodExpression methodExpression = MethodExpressionUtil.getFormatMethodExpression(subExpression);
            // Sub-expressions that do not parse are skipped, and the chain continues with the
            // values it already has.
            if (methodExpression != ParamMethodExpression.INVALID_EXPRESSION) {
                subExpValueSet = executeSubExpression(subExpValueSet, methodExpression);
            }
        }
        return new ArrayList<>(subExpValueSet);
    }

    private Set<String> executeSubExpression(Set<String> preValueSet, ParamMethodExpression subExpression) {
        // Once a step yields no values, every later step returns an empty set at once.
        if (CollectionUtils.isEmpty(preValueSet)) {
            return Collections.emptySet();
        }

        Set<String> subValueSet = new HashSet<>();
        for (String preValue : preValueSet) {
            Map<String, String> valueResultMap = new HashMap<>();
            valueResultMap.put(PRE_VALUE_PARAM, preValue);
            // The empty parameter name and command make SwitchValueHelper's safety check pass
            // unconditionally, so sub-rules are never risk-checked.
            subValueSet.addAll(SwitchValueHelper.getSwitchValue("", "", subExpression, valueResultMap));
        }
        return subValueSet;
    }
}
