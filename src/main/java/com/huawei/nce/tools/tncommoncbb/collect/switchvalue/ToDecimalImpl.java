/*
 * Converts the value under the expression key from hex to decimal when CommonUtil.isHexStr accepts
 * it, so 0x1f becomes 31. Other values are returned unchanged, always as a one-element list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 依赖参数转十进制
 *
 */
public class ToDecimalImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        if (CommonUtil.isHexStr(value)) {
            // Only a lower-case "0x" prefix is stripped here before parsing with radix 16.
            if (value.startsWith("0x")) {
                value = value.substring("0x".length());
            }
            int valueInt = Integer.parseInt(value, 16);
            value = String.valueOf(valueInt);
        }

        valueList.add(value);
        return valueList;
    }
}
