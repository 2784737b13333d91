/*
 * Turns a dotted number into one hex string. Each part is formatted as at least two hex digits and
 * the results are concatenated after "0x", so 1.2.10 becomes 0x01020a.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 依赖参数NodeId转换为SlotIf
 *
 */
public class NodeIdConvertImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        String value = cmdResultMap.get(dependExp);
        String[] valueArr = value.split("\\.");

        StringBuilder result = new StringBuilder("0x");
        for (String eachValue : valueArr) {
            // 不是数字对应的置就不存在，因此转换没意义
            if (!StringUtils.isNumeric(eachValue)) {
                return Collections.emptyList();
            }
            int eachValueInt = Integer.parseInt(eachValue);
            // The width 4 in "%#04x" includes the 0x prefix, so small values pad to two digits.
            // Values above 255 keep all their digits, e.g. 300 becomes 12c.
            String eachSwitchVal = String.format(Locale.ENGLISH, "%#04x", eachValueInt);
            // 去掉0x字符串前缀
            eachSwitchVal = eachSwitchVal.substring(2);
            result.append(eachSwitchVal);
        }

        List<String> valueList = new ArrayList<>();
        valueList.add(result.toString());
        return valueList;
    }
}
