/*
 * Formats a value made only of decimal digits as lower-case hex, padded to at least four digits,
 * so 26 becomes 001a. Values above 65535 keep all their digits, e.g. 65536 becomes 10000. Other
 * values, including "-5", pass through unchanged, and the result is always a one-element list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 将依赖参数转成4位hex
 *
 */
public class ToFourHexImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        if (StringUtils.isNumeric(value)) {
            int valueInt = Integer.parseInt(value);
            value = String.format(Locale.ENGLISH, "%04x", valueInt);
        }

        valueList.add(value);
        return valueList;
    }
}
