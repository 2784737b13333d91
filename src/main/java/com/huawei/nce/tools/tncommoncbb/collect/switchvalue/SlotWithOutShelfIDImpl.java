/*
 * Converts the value under the expression key with CommonUtil.getSlotWithoutShelfID. It returns
 * that result as a one-element list, or an empty list when the conversion yields null or an empty
 * string, so callers get no entry instead of a blank one.
 */
package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 将依赖参数SlotID转换为不能符合Bid规则对外展示Slot编号值
 *
 */
public class SlotWithOutShelfIDImpl implements ISwitchValue {
    @Override
    public List<String> switchValue(Map<String, String> cmdResultMap, String dependExp) {
        List<String> valueList = new ArrayList<>();
        String value = cmdResultMap.get(dependExp);
        String slotWithoutShelfID = CommonUtil.getSlotWithoutShelfID(value);
        if (StringUtils.isEmpty(slotWithoutShelfID)) {
            return valueList;
        }
        valueList.add(slotWithoutShelfID);
        return valueList;
    }
}
