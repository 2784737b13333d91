/*
 * Turns parsed command result rows into parameter value combinations. For each row,
 * handleParamValue asks SwitchValueHelper for each parameter key's values through its bound column
 * title and keeps only keys with at least one value. ParamDataDictManager.recurGenerateParamList
 * then expands those per-row value lists, and every row's results are appended in row order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.SwitchValueHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 依赖参数工具类
 */
public final class DependencyParamUtil {
    private DependencyParamUtil() {
    }

    /**
     * 解析依赖参数在cmdResultMaps命令结果中对应的值，每行命令结果分开处理
     * 涉及到多个字段的参数，需要将每个字段对应的值组合成全排列返回
     *
     * @param cmdChosenName 命令名称
     * @param paramKey2TitleMap 参数与命令中字段的绑定关系
     * @param cmdResultMaps 解析之后的命令结果table
     * @return 依赖参数值
     */
    public static List<Map<String, String>> getParamValueFromCmdResult(String cmdChosenName,
                                                                       Map<String, String> paramKey2TitleMap,
                                                                       List<Map<String, String>> cmdResultMaps) {
        List<Map<String, String>> paramValueList = new ArrayList<>();
        // Rows are handled independently, so values from one row are never combined with another
        // row's values.
        for (Map<String, String> cmdResultMap : cmdResultMaps) {
            // 每行中各参数对应的多个取值
            Map<String, List<String>> paramValueMap = new HashMap<>();
            for (Map.Entry<String, String> entry : paramKey2TitleMap.entrySet()) {
                handleParamValue(cmdChosenName, cmdResultMap, paramValueMap, entry);
            }

            // 开始对多个值的数据进行全排列
            int size = paramValueMap.size();
            // size counts only the keys that received values in this row, because handleParamValue
            // skips empty lists.
            HashMap<String, String> retMap = new HashMap<>(size);
            List<Map<String, String>> singleParsedResultList = new ArrayList<>();
            // 计算全排列的值
            ParamDataDictManager.recurGenerateParamList(singleParsedResultList, paramValueMap, 0, size, retMap);
            paramValueList.addAll(singleParsedResultList);
        }
        return paramValueList;
    }

    private static void handleParamValue(String cmdChosenName, Map<String, String> cmdResultMap,
                                         Map<String, List<String>> paramValueMap, Map.Entry<String, String> entry) {
        String key = entry.getKey();
        String title = entry.getValue();

        // 从命令返回中读取参数值
        List<String> valueList = SwitchValueHelper.getSwitchValue(key, cmdChosenName, title, cmdResultMap);
        // Null or empty lists are not stored, so paramValueMap can hold fewer keys than
        // paramKey2TitleMap.
        if (CollectionUtils.isNotEmpty(valueList)) {
            paramValueMap.put(key, valueList);
        }
    }
}
