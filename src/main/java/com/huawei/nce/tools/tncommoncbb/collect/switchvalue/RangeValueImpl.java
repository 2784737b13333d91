/*
 * Expands a comma-separated list of single values and numeric ranges into individual values in
 * input order, so "1-3, 5" becomes 1, 2, 3, 5.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 依赖参数值区域形式
 *
 */
public class RangeValueImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        String value = cmdResultMap.get(dependExp);
        return parseRangeValue(value);
    }

    /**
     * 配置项参数值解析成多值：如：1-3 解析成 1、2、3
     *
     * @param valueStr
     *            单值，如1-3
     * @return 多值列表
     */
    private static List<String> parseRangeValue(String valueStr) {
        String[] valueArray = valueStr.split(",");
        List<String> valueList = new ArrayList<>();
        for (String eachValue : valueArray) {
            eachValue = eachValue.trim();
            // 判断是范围值还是单值
            if (eachValue.contains("-")) {
                // Only the first '-' splits the item. If either side is not all digits, the whole
                // item is dropped, so "a-3" or "-3" contributes nothing.
                int index = eachValue.indexOf("-");
                String beginValue = eachValue.substring(0, index).trim();
                String endValue = eachValue.substring(index + 1).trim();
                if (StringUtils.isNumeric(beginValue) && StringUtils.isNumeric(endValue)) {
                    int beginInt = Integer.parseInt(beginValue);
                    int endInt = Integer.parseInt(endValue);
                    // A reversed range such as 5-3 adds nothing, because the loop condition fails
                    // at once.
                    for (; beginInt <= endInt; beginInt++) {
                        valueList.add(String.valueOf(beginInt));
                    }
                }
            } else {
                valueList.add(eachValue);
            }
        }
        return valueList;
    }
}
