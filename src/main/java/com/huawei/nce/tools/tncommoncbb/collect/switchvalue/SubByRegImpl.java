/*
 * Extracts part of the value stored under PRE_VALUE, using the expression itself as a
 * case-insensitive regex. It returns capture group 1 of the first match, or the whole value
 * unchanged when nothing matches. MultiRulesImpl supplies its input under that key.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 依赖参数值正则提取
 *
 */
public class SubByRegImpl implements ISwitchValue {
    private static final String PRE_VALUE_PARAM = "PRE_VALUE";

    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        if (StringUtils.isEmpty(dependExp)) {
            return Collections.emptyList();
        }

        // The expression is the pattern, not a map key, so input comes only from PRE_VALUE.
        String dependentValue = cmdResultMap.get(PRE_VALUE_PARAM);
        if (StringUtils.isEmpty(dependentValue)) {
            return Collections.emptyList();
        }

        Set<String> subExpValueSet = new HashSet<>();

        Matcher matcher = Pattern.compile(dependExp, Pattern.CASE_INSENSITIVE).matcher(dependentValue);
        if (matcher.find()) {
            // The pattern must have at least one capturing group, or group(1) throws
            // IndexOutOfBoundsException. For the value "Eth0/1" and the pattern "eth(\d+)", the
            // result is "0".
            dependentValue = matcher.group(1);
        }
        subExpValueSet.add(dependentValue);
        return new ArrayList<>(subExpValueSet);
    }
}
