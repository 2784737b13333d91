/*
 * Reads the value stored under the expression key and splits it on runs of whitespace, returning
 * one list entry per token in input order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 依赖参数值数组形式
 *
 */
public class ArrayValueImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        String value = cmdResultMap.get(dependExp);
        return parseArrayValue(value);
    }

    /**
     * 配置项参数值解析成多值：如：1 2 3 解析成 1、2、3
     *
     * @param valueStr
     *            单值，如1 2 3
     * @return 多值列表
     */
    private static List<String> parseArrayValue(String valueStr) {
        // Trimming first stops split from producing a leading empty token, so "  1 2   3 " gives
        // [1, 2, 3]. A blank value trims to "" and gives a list with one empty entry.
        String trimedValueStr = valueStr.trim();
        String[] valueArray = trimedValueStr.split("\\s+");

        List<String> valueList = new ArrayList<>(valueArray.length);
        for (String eachValue : valueArray) {
            eachValue = eachValue.trim();
            valueList.add(eachValue);
        }

        return valueList;
    }
}
