/*
 * Returns, as a one-element list, the value mapped under the expression key after
 * CommonUtil.strbid2Dec. The result is added even when it is null or empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将依赖参数0x保持为字符串进行十进制转换
 *
 */
public class Strbid2DecImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        valueList.add(CommonUtil.strbid2Dec(value));
        return valueList;
    }
}
