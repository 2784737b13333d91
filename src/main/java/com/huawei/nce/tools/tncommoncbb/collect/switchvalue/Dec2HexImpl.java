/*
 * Returns, as a one-element list, the value mapped under the expression key after conversion by
 * ParamSlotIdUtil.dectoHexBid.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 依赖参数十进制转hex
 *
 */
public class Dec2HexImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        valueList.add(ParamSlotIdUtil.dectoHexBid(value));
        return valueList;
    }
}
