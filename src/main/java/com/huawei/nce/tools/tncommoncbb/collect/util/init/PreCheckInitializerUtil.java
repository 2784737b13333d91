/*
 * Builds pre-check executors from the condition strings set on collect item and collect atom
 * configs. Each non-empty condition is parsed by ConditionCheckUtil into check items, and
 * CollectionPreChecker turns those items into executors. The executors are gathered into one flat
 * list that keeps config order. formatSendCmdList2Map wraps a command array under a single command
 * type.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.init;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.IPreCheckInf;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConditionCheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 初始化前置校验功能的工具类
 *
 */
public final class PreCheckInitializerUtil {
    private PreCheckInitializerUtil() {
    }

    /**
     * get pre check executors of the collect items
     *
     * @param collectAtomList collect item configs
     * @return list of check executor
     */
    public static List<IPreCheckInf> getAtomPreCheckExecutorList(List<CollectItemCfg> collectAtomList) {
        // Configs without a condition, or whose condition yields no executors, add nothing.
        List<IPreCheckInf> atomPreCheckExecutorList = new ArrayList<>();
        for (CollectItemCfg collectAtomCfg : collectAtomList) {
            String preCheckCondition = collectAtomCfg.getPreCheck();
            List<IPreCheckInf> singleCheckExecutorList = getPreCheckInfoFromCondition(preCheckCondition);
            if (CollectionUtils.isNotEmpty(singleCheckExecutorList)) {
                atomPreCheckExecutorList.addAll(singleCheckExecutorList);
            }
        }
        return atomPreCheckExecutorList;
    }

    /**
     * get pre check executors of the collect atoms
     *
     * @param collectCmdList collect atom configs
     * @return list of check executor
     */
    public static List<IPreCheckInf> getCmdPreCheckExecutorList(List<CollectAtomCfg> collectCmdList) {
        List<IPreCheckInf> cmdPreCheckExecutorList = new ArrayList<>();
        for (CollectAtomCfg collectCmdCfg : collectCmdList) {
            String preCheckCondition = collectCmdCfg.getPreCheck();
            List<IPreCheckInf> singleCheckExecutorList = getPreCheckInfoFromCondition(preCheckCondition);
            if (CollectionUtils.isNotEmpty(singleCheckExecutorList)) {
                cmdPreCheckExecutorList.addAll(singleCheckExecutorList);
            }
        }
        return cmdPreCheckExecutorList;
    }

    /**
     * An empty condition returns an immutable empty list without parsing.
     */
    private static List<IPreCheckInf> getPreCheckInfoFromCondition(String preCheckCondition) {
        if (StringUtils.isEmpty(preCheckCondition)) {
            return Collections.emptyList();
        }
        List<PreCheckItem> preCheckItemList = ConditionCheckUtil.parseCheckCondition(preCheckCondition);
        // The second argument is passed as "" for every condition.
        return CollectionPreChecker.getExecutorFromCondition(preCheckItemList, "");
    }

    /**
     * format send cmd list to map
     *
     * @param cmdType   cmdType before check
     * @param cmdArray  cmd array before check
     * @return map cmdType to cmd list
     */
    public static Map<CmdTypeEnum, List<String>> formatSendCmdList2Map(CmdTypeEnum cmdType, String... cmdArray) {
        // The map always holds exactly one entry.
        Map<CmdTypeEnum, List<String>> cmdType2ListMap = new HashMap<>();
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to or
        // removing from it throws; calling with no commands gives an empty list.
        cmdType2ListMap.put(cmdType, Arrays.asList(cmdArray));
        return cmdType2ListMap;
    }
}
