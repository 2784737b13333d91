/*
 * Reorders collection atoms so that each atom whose params contain $ comes after the atoms it
 * depends on, and groups atoms by command plus atom id to flag duplicates. groupCmdByCmdAndAtomId
 * builds a map keyed by command#atomId and records commands that repeat under different atom ids.
 * sortCollectAtom receives a map of handled atoms, looks up each dependency name there, marks the
 * found atom as depended on and moves it ahead in a copied list. Repeat keys are scoped by the
 * task, NE and collect item currently held in ContextCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDependentCmdManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 排序数据工具类
 */
public final class SortDataUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SortDataUtil.class);

    private static final String DYNAMIC_PARAM_SIGN = "$";

    private SortDataUtil() {
    }

    /**
     * 基于采集项排序
     *
     * @param collectAtomCfgs 采集项列表
     * @param allHandledCmdMap 已处理的采集项Map
     * @return 排序采集项列表
     */
    public static List<CollectAtomCfg> sortCollectAtom(List<CollectAtomCfg> collectAtomCfgs,
        Map<String, CollectAtomCfg> allHandledCmdMap) {
        // Works on a copy, so the caller's list keeps its order and the loop over the original is
        // not disturbed by the moves made in the copy.
        List<CollectAtomCfg> sortList = new ArrayList<>(collectAtomCfgs);
        for (CollectAtomCfg collectValue : collectAtomCfgs) {
            String cmdParam = collectValue.getParams();
            // 如果指令中带有$进行排序
            if (cmdParam != null && cmdParam.contains(DYNAMIC_PARAM_SIGN)) {
                // 得到采集项内所有动态参数
                List<String> paramList = CmdParamUtil.getAllDynamicParam(cmdParam);
                String mmlCmd = collectValue.getMmlCmd().trim();
                // 针对EQX指令特殊处理，当发现EQX时，取params进行处理
                if (StringUtils.equalsIgnoreCase("EQX", mmlCmd)) {
                    mmlCmd = cmdParam;
                }
                // 得到指令依赖关系,比如指令为MOD BMP: IFNO_OSBR_CELL=$MOD GOPS;,传入的依赖命令参数为MOD GOPS
                List<String> cmdDependResult = ParamDependentCmdManager.getDependentCmd(mmlCmd, paramList);
                executeSort(sortList, allHandledCmdMap, collectValue, cmdDependResult);
            }
        }
        return sortList;
    }

    /**
     * 基于指令和原子ID分组指令
     *
     * @param collectAtomCfgs 采集小项List
     * @param allCmdSet 保存所有Cmd的Set
     * @param mayRepeatCmdMap 保存可能重复Cmd的Map
     * @return CollectList
     */
    public static Map<String, CollectAtomCfg> groupCmdByCmdAndAtomId(List<CollectAtomCfg> collectAtomCfgs,
        Set<String> allCmdSet, Map<String, Set<String>> mayRepeatCmdMap) {
        Map<String, CollectAtomCfg> collectMap = new HashMap<>();
        for (CollectAtomCfg collectV : collectAtomCfgs) {
            // 以CMD#collectAtomId为key加入map，key已存在时标记为重复
            String mmlCmd = collectV.getMmlCmd().trim();
            // 针对EQX指令特殊处理，当发现EQX时，取params进行处理
            if (StringUtils.equalsIgnoreCase("EQX", mmlCmd)) {
                mmlCmd = collectV.getParams().trim();
            }
            String mmlId = collectV.getCollectAtomId();
            final String mmlCmdId = mmlCmd + "#" + mmlId;
            // put returns the atom already stored under the same key, so a non-null result means
            // command and atom id repeat; the later atom replaces the earlier one in the returned
            // map and both get the duplicate flag.
            final CollectAtomCfg atomCfg = collectMap.put(mmlCmdId, collectV);

            // 如果atomCfg不为null，说明已经存在CMD#collectAtomId这个key了
            if (atomCfg != null) {
                // 发生重复，需要设置一下duplicateFlag
                atomCfg.setDuplicateFlag(true);
                collectV.setDuplicateFlag(true);
            } else {
                // 当allCmdSet已经存在Cmd，说明已经有重复指令了，否则，当前无重复指令。
                if (!allCmdSet.add(mmlCmd)) {
                    // Same command under another atom id: a fresh empty set is stored under the
                    // context-scoped key, replacing any set already there. allCmdSet belongs to
                    // the caller and keeps growing across calls.
                    Set<String> realCmdSet = new HashSet<>();
                    mayRepeatCmdMap.put(getMayRepeatCmdKey(mmlCmd), realCmdSet);
                } else {
                    LOGGER.info("mmlCmd:{} in collectAtom:{} is not repetitive at present", mmlCmd, mmlId);
                }
            }
        }
        return collectMap;
    }

    private static void executeSort(List<CollectAtomCfg> sortList, Map<String, CollectAtomCfg> collectMap,
        CollectAtomCfg collectValue, List<String> cmdDependResult) {
        // 根据依赖关系对采集项进行排序
        if (CollectionUtils.isEmpty(cmdDependResult)) {
            return;
        }
        for (String cmdStr : cmdDependResult) {
            // Dependency names missing from the handled map are skipped, so they never reorder the
            // list.
            if (!collectMap.containsKey(cmdStr)) {
                LOGGER.error("dependent cmd:{} not found, dependent state flag handling canceled!", cmdStr);
                continue;
            }
            CollectAtomCfg dependentCmd = collectMap.get(cmdStr);
            dependentCmd.setDependState(true);
            // 如果collectV排在depentCmd之前，就需要将collectV排在depentCmd之后
            int collectIndex = sortList.indexOf(collectValue);
            int dependIndex = sortList.indexOf(dependentCmd);
            // Moves the dependency to just before the dependent atom: in [A, B, C] with A
            // depending on C, the indices are 0 and 2, add(0, C) gives [C, A, B, C] and remove(3)
            // drops the old copy, leaving [C, A, B]. A dependency that already comes earlier is
            // not moved.
            if (collectIndex <= dependIndex && dependIndex >= 0) {
                sortList.add(collectIndex, sortList.get(dependIndex));
                sortList.remove(dependIndex + 1);
            }
        }
    }

    /**
     * 获取可能重复Cmd的Key
     *
     * @param mmlCmd cmd
     * @return 可能重复cmd的key
     */
    public static String getMayRepeatCmdKey(String mmlCmd) {
        // Joins task id, NE id, collect item id and command with underscores, e.g. t1, n1, i1 and
        // LST BRD give t1_n1_i1_LST BRD, so the key follows whatever context is current at call
        // time.
        String taskId = ContextCache.getInstance().getTaskId();
        String phyNeId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        return taskId + "_" + phyNeId + "_" + collectItemId + "_" + mmlCmd;
    }
}
