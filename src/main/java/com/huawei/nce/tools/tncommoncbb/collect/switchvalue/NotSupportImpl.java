/*
 * Returns the value under the expression key unchanged as a one-element list. A missing key gives
 * a list holding null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 不支持转换配置项参数值原样返回
 *
 */
public class NotSupportImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        valueList.add(value);
        return valueList;
    }
}
