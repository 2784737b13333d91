/*
 * Looks up the value stored under the expression key in the result map and returns it, passed
 * through ParamCalculateUtil.add0x, as a one-element list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.util.ParamCalculateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 依赖参数值取整添加0X前缀
 *
 */
public class Add0xImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        valueList.add(ParamCalculateUtil.add0x(value));
        return valueList;
    }
}
