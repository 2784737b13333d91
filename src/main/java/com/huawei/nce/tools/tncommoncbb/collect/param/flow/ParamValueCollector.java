/*
 * Turns a collect atom's parameter string into the list of value maps the command runs with, one
 * map per run. The string is split, and each piece is trimmed and also appended to the caller's
 * collectAtomCmdParamList. Pieces without "$" are static: each is expanded by ParamValueRangeUtil
 * into its values and cross-multiplied into maps keyed "theParam_" plus the piece's position.
 * Pieces with "$" stay in the list and are resolved by ParamDataDictManager, then ParamUtil merges
 * the dynamic and static lists. Index and argument errors during parsing are rethrown as
 * ScriptParamException with context read from ContextCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.flow;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptParamException;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.param.ParamValueRangeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class ParamValueCollector {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamValueCollector.class);

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private ParamValueCollector() {

    }

    /**
     * 获取指令参数取值，支持多执行子指令场景，没有Outer变量场景使用
     * 参数说明：... 参考另一个重载方法
     *
     * @return 一个list，表示需要多次执行指令（有些参数类型是多值范围：1&2, 1-3, A-F, 需要将参数取值展开，因此指令需要多次执行）。 每次执行所使用的
     * map中的内容表示指令的取值，key是原参数名称；value是原参数展开后的，每一次执行时的取值
     */
    public static List<Map<String, String>> getParamValueList(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo,
                                                              Map<String, List<String>> dependCmdMap, List<String> collectAtomCmdParamList)
        throws ScriptParamException {
        // Passes an empty custom value list, so dynamic resolution gets no caller-supplied values.
        return ParamValueCollector.getParamValueList(collectAtomCfg, boardInfo, dependCmdMap, Collections.emptyList(),
            collectAtomCmdParamList);
    }

    /**
     * 获取指令参数取值
     *
     * @param collectAtomCfg 指令采集节点配置信息（含指令名称、参数信息）
     * @param boardInfo 电路板信息
     * @param dependCmdMap 依赖指令执行结果缓存
     * @return 一个List<Map<String, String>>
     */
    public static List<Map<String, String>> getParamValueList(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo,
                                                              Map<String, List<String>> dependCmdMap, List<Map<String, String>> customParamValueList, List<String> collectAtomCmdParamList)
        throws ScriptParamException {
        String cmdName = collectAtomCfg.getMmlCmd();
        String params = collectAtomCfg.getParams();
        try {
            // A blank string means the command has no parameters, so it returns before
            // collectAtomCmdParamList is touched.
            if (StringUtils.isBlank(params)) {
                return Collections.emptyList();
            }
            String[] paramArray = CmdParamUtil.getSplitParamArray(params);
            //paramList用于解析$场景
            List<String> paramList = new ArrayList<>();
            // collectAtomCmdParamList belongs to the caller and is appended to, not cleared, so
            // repeated calls with the same list accumulate pieces.
            paramArrayToList(paramArray, paramList, collectAtomCmdParamList);
            // Must run before the dynamic lookup because it removes static pieces from paramList
            // in place. For pieces ["A", "$x"] it returns [{theParam_0=A}] and leaves paramList as
            // ["$x"].
            List<Map<String, String>> staticParamValueList = getStaticParamValueAndRemoveTheParam(paramList);
            List<Map<String, String>> paramValueList = new ArrayList<>();
            // When every piece was static, the lookup is skipped and paramValueList stays empty.
            if (CollectionUtils.isNotEmpty(paramList)) {
                paramValueList =
                    ParamDataDictManager.getDynamicParams(paramList, collectAtomCfg, boardInfo, dependCmdMap, customParamValueList);
            }
            // Dynamic pieces that resolve to nothing make the whole command yield no runs, rather
            // than running with only the static values.
            if (CollectionUtils.isEmpty(paramValueList) && !paramList.isEmpty()) {
                LOGGER.error("collect atom cfg error.param is empty."
                    + "cmd name:{}", cmdName);
                return Collections.emptyList();
            }
            return ParamUtil.combineParamValueMap(paramValueList, staticParamValueList);
        } catch (IndexOutOfBoundsException | IllegalArgumentException exception) {
            // Builds a message from the NE id, collect item, atom id, command and raw params, so
            // the failing configuration can be located.
            String message = "NE-ID : " + ContextCache.getInstance().getNeId() + " CollectItem : "
                + ContextCache.getInstance().getCollectItemId()
                + " CollectAtom : " + collectAtomCfg.getCollectAtomId() + " Collect-CMD : "
                + cmdName + " CMD-Param : " + params;
            throw new ScriptParamException(message, exception);
        }
    }

    /**
     * Fills two lists from one pass: the working list, which is later pruned, and the caller's
     * full record of every piece.
     */
    private static void paramArrayToList(String[] paramArray, List<String> paramList,
                                         List<String> collectAtomCmdParamList) {
        for (String paramArr : paramArray) {
            paramList.add(paramArr.trim());
            //这里保存的是所有的参数
            collectAtomCmdParamList.add(paramArr.trim());
        }
    }

    /**
     * 1.从paramList中先将指令中的静态参数取值获取出来 2.将paramList中的其它类型的参数全部提取成一个列表，返回该列表用于动态参数取值
     *
     * @param paramList 指令中所有参数
     * @return List<Map < String, String>>
     */
    private static List<Map<String, String>> getStaticParamValueAndRemoveTheParam(List<String> paramList) {
        List<Map<String, String>> allStaticParamValueList = new ArrayList<>();
        //将静态参数与其所在坐标（paramKey）对应，并保存到allStaticParamValueList中
        int paramIndex = -1;
        Iterator<String> it = paramList.iterator();
        while (it.hasNext()) {
            // The index advances for every piece, including "$" ones, so keys keep their original
            // position. In ["$a", "B"], B becomes theParam_1.
            paramIndex++;
            String param = it.next();
            if (!param.contains("$")) {
                allStaticParamValueList =
                    updateStaticParamValueList(allStaticParamValueList, param, paramIndex);
                // Removing through the iterator is what allows the list to shrink during the loop
                // without a ConcurrentModificationException.
                it.remove();
            }
        }
        return allStaticParamValueList;
    }

    /**
     * Builds the Cartesian product of existing static maps and the new piece's values. For
     * existing [{theParam_0=1}, {theParam_0=2}] and a piece that expands to [A, B], the result is
     * four maps. An expansion with no values produces an empty result.
     */
    private static List<Map<String, String>> updateStaticParamValueList(List<Map<String, String>> allParamValueList,
                                                                        String paramValue, int paramIndex) {
        List<Map<String, String>> combinedAllParamValueList = new ArrayList<>();
        List<String> paramValueList = ParamValueRangeUtil.parseComplexBoardParam(paramValue);
        for (String singleParamValue : paramValueList) {
            // For the first static piece there is nothing to combine with, so each value starts
            // its own map.
            if (CollectionUtils.isEmpty(allParamValueList)) {
                Map<String, String> combinedParamValueMap = new HashMap<>();
                combinedParamValueMap.put("theParam_" + paramIndex, singleParamValue);
                combinedAllParamValueList.add(combinedParamValueMap);
                continue;
            }
            for (Map<String, String> paramValueMap : allParamValueList) {
                Map<String, String> combinedParamValueMap = new HashMap<>();
                combinedParamValueMap.put("theParam_" + paramIndex, singleParamValue);
                // The new key's index differs from every existing key, so putAll adds entries
                // without overwriting.
                combinedParamValueMap.putAll(paramValueMap);
                combinedAllParamValueList.add(combinedParamValueMap);
            }
        }
        return combinedAllParamValueList;
    }

}
