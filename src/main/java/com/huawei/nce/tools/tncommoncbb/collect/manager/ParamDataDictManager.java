/*
 * Resolves a command's dynamic dictionary parameters into a list of parameter-value maps, one map
 * per combination to be sent. getDynamicParams extracts the parameter names and drops names
 * already supplied by an earlier custom map. It maps each remaining name to its rule type through
 * the cached dictionary rules for the current product family and function module, then groups
 * names by rule type. It then takes either the per-board path, which calls one binder per rule
 * type, or the per-feature path, which binds PLATFORM parameters and then loops over the boards
 * they yield. Helpers expand value lists into combinations and parse "&"-separated board ranges.
 */
package com.huawei.nce.tools.tncommoncbb.collect.manager;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.param.ParamBinderFactory;
import com.huawei.nce.tools.tncommoncbb.collect.param.PlatformParamBinder;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConditionCheckUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * ParamDataDictManager
 */
public final class ParamDataDictManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamDataDictManager.class);

    private ParamDataDictManager() {
    }

    /**
     * 获取参数字典的值
     *
     * @param paramList 参数列表
     * @param cmdCfg 采集指令
     * @param boardInfo 采集板卡对象
     * @param dependCmdMap 前序采集指令及结果的映射
     * @return 参数字典的值 如：[{slotId:1}, {boardName:MPU, {fateId:33}}]
     */
    public static List<Map<String, String>> getDynamicParams(List<String> paramList, CollectAtomCfg cmdCfg,
        BoardInfo boardInfo, Map<String, List<String>> dependCmdMap) {
        // Passes an empty custom list, so no name counts as already supplied and an empty dynamic
        // result always gives an empty list.
        return getDynamicParams(paramList, cmdCfg, boardInfo, dependCmdMap, Collections.emptyList());
    }

    /**
     * 获取参数字典值，和前面的参数字典值合并
     *
     * @param paramList 参数名列表
     * @param cmdCfg 采集指令
     * @param boardInfo 采集板卡对象
     * @param dependCmdMap 前序采集指令及结果的映射
     * @param customParamValueList 前面获取到的参数字典值
     * @return 参数字典的值
     */
    public static List<Map<String, String>> getDynamicParams(List<String> paramList, CollectAtomCfg cmdCfg,
        BoardInfo boardInfo, Map<String, List<String>> dependCmdMap, List<Map<String, String>> customParamValueList) {
        // 从参数列表中，提取出参数字典参数名
        List<String> params = new ArrayList<>();
        // A single raw parameter string can hold several dynamic names, and all of them are
        // collected.
        for (String param : paramList) {
            List<String> allDynamicParam = CmdParamUtil.getAllDynamicParam(param);
            params.addAll(allDynamicParam);
        }

        List<String> paramsWOCustom = new ArrayList<>();
        Map<String, String> customParamValueMap = new HashMap<>();
        // Only the first custom map is checked to decide which names are already supplied.
        if (CollectionUtils.isNotEmpty(customParamValueList)) {
            // 前面的自定义字典，如果已经获取到，则不需要再获取
            customParamValueMap = customParamValueList.get(0);
        }
        // Names are compared without their prefix, but paramsWOCustom keeps the prefixed form
        // until the next step strips it.
        if (MapUtils.isNotEmpty(customParamValueMap)) {
            for (String param : params) {
                String paramWOPrefix = CmdParamUtil.removeParamPrefix(param);
                if (!customParamValueMap.containsKey(paramWOPrefix)) {
                    paramsWOCustom.add(param);
                }
            }
        } else {
            paramsWOCustom.addAll(params);
        }

        // 参数去掉前缀，[参数名，参数规则类型]的映射
        params = CmdParamUtil.removeParamPrefix(paramsWOCustom);
        Map<String, ParamRuleType> paramRuleTypeMap = getRuleType(params);

        LoggerUtil.logOfCollectItem("cmd:" + cmdCfg.getMmlCmd() + " dynamic param rules:{}",
            JSON.toJSONString(paramList));

        // [参数规则类型, 参数列表]
        Map<ParamRuleType, List<String>> rule2ParamMap = formatParamRuleGroup(paramRuleTypeMap);

        List<Map<String, String>> dynamicParamValueList;
        // The feature path runs only with no board and at least one PLATFORM parameter; otherwise
        // the board path runs, even with a null board.
        if (boardInfo == null && rule2ParamMap.containsKey(ParamRuleType.PLATFORM)) {
            // 不在板卡上下发的指令，板卡信息传入为null，按特性粒度获取动态字典参数值
            dynamicParamValueList = getDynamicParamsByFeature(rule2ParamMap, cmdCfg, dependCmdMap);
        } else {
            // 在板卡上下发的指令，直接通过规则类型获取动态字典参数值
            dynamicParamValueList = getDynamicParamsByBoard(rule2ParamMap, cmdCfg, boardInfo, dependCmdMap);
        }

        // An empty result discards customParamValueList, unless every dynamic parameter was already
        // supplied by it and the board passes its check.
        if (CollectionUtils.isEmpty(dynamicParamValueList)) {
            if (paramsWOCustom.isEmpty() && CollectionUtils.isNotEmpty(customParamValueList)
                && ConditionCheckUtil.isCheckBd(cmdCfg, boardInfo)) {
                return customParamValueList;
            }
            // 任何下发的指令，如果获取的字典新为空，那么就不发这条采集指令了
            return Collections.emptyList();
        }
        // A non-empty dynamic result is merged with the custom values through
        // ParamUtil.combineParamValueMap.
        return ParamUtil.combineParamValueMap(customParamValueList, dynamicParamValueList);
    }

    /**
     * 按照板卡类型粒度，获取动态字典参数值
     *
     * @param rule2ParamMap 规则类型到映射
     * @param cmdCfg Cmd配置
     * @param boardInfo 板卡信息
     * @param dependCmdMap 依赖cmd结果
     * @return 动态参数结果值
     */
    private static List<Map<String, String>> getDynamicParamsByBoard(Map<ParamRuleType, List<String>> rule2ParamMap,
        CollectAtomCfg cmdCfg, BoardInfo boardInfo, Map<String, List<String>> dependCmdMap) {
        // 如果单板不满足板卡型号/物理槽位/条件校验通过，则返回空列表，过滤掉该单板
        if (!ConditionCheckUtil.isCheckBd(cmdCfg, boardInfo)) {
            return Collections.emptyList();
        }
        List<Map<String, String>> paramValueMapList = new ArrayList<>();
        // Each rule type gets its own binder from ParamBinderFactory, and its partial result is
        // folded into the accumulator, which starts empty.
        for (Map.Entry<ParamRuleType, List<String>> rule2ParamEntry : rule2ParamMap.entrySet()) {
            ParamRuleType ruleType = rule2ParamEntry.getKey();
            List<String> subParams = rule2ParamEntry.getValue();
            List<Map<String, String>> partParamValueList =
                ParamBinderFactory.buildParamBinder(ruleType).bindParams(subParams, cmdCfg, boardInfo, dependCmdMap);

            // rule2ParamMap中的所有参数只要有一个获取不到，就直接返回空，不采集该指令了
            if (CollectionUtils.isEmpty(partParamValueList)) {
                LOGGER.error("collect item {} of ne {} get atom {} cmd {} {} param failed!",
                    ContextCache.getInstance().getCollectItemId(), ContextCache.getInstance().getNeId(),
                    cmdCfg.getCollectAtomId(), cmdCfg.getMmlCmd(), ruleType.name());
                return Collections.emptyList();
            }
            paramValueMapList = ParamUtil.combineParamValueMap(paramValueMapList, partParamValueList);
        }
        return paramValueMapList;
    }

    /**
     * 按照特性粒度，获取动态字典参数值
     *
     * @param rule2ParamMap 规则类型到映射
     * @param cmdCfg Cmd配置
     * @param dependCmdMap 依赖Cmd结果
     * @return 动态参数结果值
     */
    private static List<Map<String, String>> getDynamicParamsByFeature(Map<ParamRuleType, List<String>> rule2ParamMap,
        CollectAtomCfg cmdCfg, Map<String, List<String>> dependCmdMap) {
        // 先获取需要采集本特性的所有字典参数值
        List<String> subParams = rule2ParamMap.get(ParamRuleType.PLATFORM);
        // The binder is kept as a local so that the board list can be read from this same instance
        // after bindParams has run.
        PlatformParamBinder platformParamBinder = new PlatformParamBinder();
        List<Map<String, String>> platformValueMapList =
            platformParamBinder.bindParams(subParams, cmdCfg, null, dependCmdMap);
        // platform字典参数都获取不到值，则不需要下发采集了
        if (CollectionUtils.isEmpty(platformValueMapList)) {
            LOGGER.error("collect item {} of ne {} get atom {} cmd {} platform param failed!",
                ContextCache.getInstance().getCollectItemId(), ContextCache.getInstance().getNeId(),
                cmdCfg.getCollectAtomId(), cmdCfg.getMmlCmd());
            return Collections.emptyList();
        }

        // 获取本特性可采集的单板列表
        List<BoardInfo> featureBoardList = platformParamBinder.getBoardListFromBidParam();
        // With no board list, PLATFORM is removed from a copy of the grouping so it is not bound
        // twice. The other types are bound once with a null board, and that result is combined
        // with the platform values.
        if (CollectionUtils.isEmpty(featureBoardList)) {
            // 本特性未获取到单板列表，则获取boardType粒度的字典参数值
            Map<ParamRuleType, List<String>> boardRule2ParamMap = new HashMap<>(rule2ParamMap);
            boardRule2ParamMap.remove(ParamRuleType.PLATFORM);
            List<Map<String, String>> partParamValueList =
                getDynamicParamsByBoard(boardRule2ParamMap, cmdCfg, null, dependCmdMap);
            return ParamUtil.combineParamValueMap(platformValueMapList, partParamValueList);
        }

        // 本特性可以采集到单板列表，循环单板，获取该单板下该指令的字典参数值
        List<Map<String, String>> allBoardParamValueList = new ArrayList<>();
        // Each board is bound with the full grouping, PLATFORM included, through the factory
        // binders, so platformValueMapList serves only as the emptiness gate on this branch.
        // Boards with empty results are dropped and the rest are concatenated.
        for (BoardInfo boardInfo : featureBoardList) {
            List<Map<String, String>> boardParamValueList =
                getDynamicParamsByBoard(rule2ParamMap, cmdCfg, boardInfo, dependCmdMap);
            if (CollectionUtils.isNotEmpty(boardParamValueList)) {
                allBoardParamValueList.addAll(boardParamValueList);
            }
        }
        return allBoardParamValueList;
    }

    /**
     * 获取参数对应的参数字典规则类型
     *
     * @param paras 参数集合
     * @return Map集合
     */
    public static Map<String, ParamRuleType> getRuleType(List<String> paras) {
        // A null product family or a null list gives an empty map instead of filtering.
        ProductFamilyEnum productFamily = ContextCache.getInstance().getProductFamily();
        if (productFamily == null || paras == null) {
            return new HashMap<>(0);
        }

        List<DictRules> dataDictRule = ConfigMangerCache.getInstance().getDictInfo();
        FunctionModuleEnum functionModule = ContextCache.getInstance().getFunctionModule();
        Set<String> parasSet = new HashSet<>(paras);
        // A rule matches on its own product group or ALL, on the current function module, and on a
        // requested key. If two matching rules share a key, Collectors.toMap throws
        // IllegalStateException.
        return dataDictRule.stream()
            .filter(item -> (productFamily.equals(item.getProductGroup())
                || ProductFamilyEnum.ALL.equals(item.getProductGroup())) && functionModule.equals(
                item.getFunctionModule()) && parasSet.contains(item.getParamKey()))
            .collect(Collectors.toMap(DictRules::getParamKey, DictRules::getRuleType));
    }

    /**
     * 将paramRuleTypeMap中相同规则类型的参数归为一组
     *
     * @param paramRuleTypeMap 参数字典规则类型映射
     * @return [参数字典规则类型, 参数列表]
     */
    public static Map<ParamRuleType, List<String>> formatParamRuleGroup(Map<String, ParamRuleType> paramRuleTypeMap) {
        Map<ParamRuleType, List<String>> ruleTypeToParamMap = new HashMap<>();
        for (Map.Entry<String, ParamRuleType> paramRuleEntry : paramRuleTypeMap.entrySet()) {
            ParamRuleType ruleType = paramRuleEntry.getValue();
            List<String> paramList = ruleTypeToParamMap.get(ruleType);
            if (paramList == null) {
                paramList = new ArrayList<>();
                ruleTypeToParamMap.put(ruleType, paramList);
            }
            paramList.add(paramRuleEntry.getKey());
        }
        return ruleTypeToParamMap;
    }

    /**
     * 根据参数字典参数key获取配置，从缓存中获取数据
     *
     * @param param 参数字典参数key,采集模块内唯一
     * @return 参数字典配置
     */
    public static DictRules getDictRulesByParam(String param) {
        List<DictRules> dictRules = ConfigMangerCache.getInstance().getDictInfo();
        ContextCache contextCache = ContextCache.getInstance();
        ProductFamilyEnum productFamily = contextCache.getProductFamily();
        FunctionModuleEnum functionModule = contextCache.getFunctionModule();
        // Uses the same matching rules as getRuleType but returns only the first matching rule, or
        // null when none matches.
        return dictRules.stream()
            .filter(dictRule -> (productFamily.equals(dictRule.getProductGroup())
                || ProductFamilyEnum.ALL.equals(dictRule.getProductGroup()))
                && functionModule.equals(dictRule.getFunctionModule()) && dictRule.getParamKey().equals(param))
            .findFirst()
            .orElse(null);
    }

    /**
     * 将相同规则的字典参数和值合并成一条记录
     * 如：paraValMap：
     * (slotId, {0, 1, 2})
     * (boardType, {MPUB, PS3, SPU})
     * => list:[{slotId:0, boardType:MPUB}, {slotId:0, boardType:PS3}, {slotId:0, boardType:SPU}...]
     *
     * @param list 字典参数和值的集合
     * @param paraValMap 字典键值表
     * @param level 各个字典项共有的深度
     * @param size 字典参数hash大小
     * @param retMap 字典参数和值映射的hash表
     */
    public static void recurGenerateParamList(List<Map<String, String>> list, Map<String, List<String>> paraValMap,
        int level, int size, Map<String, String> retMap) {
        // 递归深度与字典数量相等，表示到达底部
        if (level == size) {
            // retMap is copied at the leaf because it keeps changing as the recursion backtracks.
            list.add(new HashMap<>(retMap));
            return;
        }

        // 给字典键值对象赋值，然后遍历下一个字典，直至该规则的所有字典遍历结束
        Map.Entry<String, List<String>> entry = getMapEntryByInex(paraValMap, level);
        if (entry != null) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            // Each value is put in, recursed on, then removed, so the result size is the product
            // of the list sizes. The documented example gives 3 × 3 = 9 maps, and an empty list at
            // any level yields none.
            for (String value : values) {
                retMap.put(key, value);
                recurGenerateParamList(list, paraValMap, level + 1, size, retMap);
                retMap.remove(key);
            }
        }
    }

    /**
     * 从map中获取索引为index的子项
     *
     * @param map 采集映射表
     * @param index 索引
     * @return entry
     */
    private static Map.Entry<String, List<String>> getMapEntryByInex(Map<String, List<String>> map, int index) {
        // A linear scan on each call; it returns null when the index is past the last entry.
        int count = 0;
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (count == index) {
                return entry;
            }
            count++;
        }
        return null;
    }

    /**
     * 转化单板生成注册的复合范围,并且配置了多个范围的情况。
     *
     * @param param 参数
     * @return 转化后的单板生成注册的复合范围
     * @throws NumberFormatException 解析异常
     */
    public static List<String> parseComplexBoardParam(String param) throws NumberFormatException {
        // Splits on "&", where "a&&b" marks a range. For example, "A&B" gives [A, B].
        // "A000&&A007&A010" adds comparePrefix("A000", "A007"), leaves "&A010", and finally adds
        // "A010". Input with no "&" comes back as a single item, and empty input gives an empty
        // list.
        List<String> result = new ArrayList<>();
        String valParam = param;
        while (valParam.contains("&")) {
            int andIndex = valParam.indexOf("&");
            int rangeIndex = valParam.indexOf("&&");
            // The two indexes are equal only when the first "&" starts a "&&".
            if (andIndex == rangeIndex) {
                // 括号检查
                String start = valParam.substring(0, rangeIndex);
                String end = valParam.substring(rangeIndex + "&&".length());
                // end is cut at the next "&", so only the range's upper bound goes to
                // comparePrefix.
                if (end.contains("&")) {
                    end = end.substring(0, end.indexOf("&"));
                }

                // A range starting with "[" is passed to getSingleParam, which adds the text
                // inside the brackets unchanged; "[A000&&A007]&A010" gives ["A000&&A007", "A010"].
                if (start.startsWith("[")) {
                    valParam = getSingleParam(valParam, result);
                    continue;
                }

                List<String> rangeParams = CompareUtil.comparePrefix(start, end);

                result.addAll(rangeParams);
                // Skips past "start&&end" so the loop continues at the separator that follows.
                valParam = valParam.substring(rangeIndex + "&&".length() + end.length());
                continue;
            } else if (andIndex > 0) {
                String startVal = valParam.substring(0, andIndex);
                result.add(startVal);
            }

            valParam = valParam.substring(andIndex + 1);
        }

        // Whatever text remains after the last "&" becomes the final item.
        if (StringUtils.isNotEmpty(valParam)) {
            result.add(valParam);
        }
        return result;
    }

    /**
     * 从带右中括号的单个字符串中解析出单个范围。
     * [A000&&A007]&A010 解析第一个范围，解析返回的单个字符串
     *
     * @param valParam 供解析的字符串
     * @param result 结果集合
     * @return 解析后的单个字符串
     */
    private static String getSingleParam(String valParam, List<String> result) {
        // Takes the text between the first character and "]". For "[A&&B]&C" it adds "A&&B" and
        // returns "&C".
        int indexOfBrackets = valParam.indexOf("]");
        String singleParam;
        if (indexOfBrackets > 0) {
            singleParam = valParam.substring(1, indexOfBrackets);
        } else {
            // With no "]", everything after the first character is added, and an empty string is
            // returned, which ends the caller's loop.
            singleParam = valParam.substring(1);
            indexOfBrackets = valParam.length() - 1;
        }
        result.add(singleParam);
        return valParam.substring(indexOfBrackets + 1);
    }
}
