/*
 * Returns the value under the expression key as a one-element list. It becomes GigabitEthernet
 * only when it equals "GE" exactly; any other value, including "ge", passes through unchanged.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 依赖参数值转换, GE--->GigabitEthernet
 *
 */
public class SwitchGEImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        if ("GE".equals(value)) {
            value = "GigabitEthernet";
        }

        valueList.add(value);
        return valueList;
    }
}
