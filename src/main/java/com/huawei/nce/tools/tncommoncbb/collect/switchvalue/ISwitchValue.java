package com.huawei.nce.tools.tncommoncbb.collect.switchvalue;

import java.util.List;
import java.util.Map;

/**
 * 参数取值处理逻辑
 *
 */
public interface ISwitchValue {
    /**
     * 根据表达式取真实参数值
     *
     * @param cmdResultMap 表达式依赖参数对应采集值
     * @param dependExp 表达式
     * @return 真实参数值
     */
    List<String> switchValue(Map<String, String> cmdResultMap, String dependExp);
}
