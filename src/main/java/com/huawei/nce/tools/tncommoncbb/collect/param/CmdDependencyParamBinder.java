/*
 * Resolves the values of an MML command's parameters from the cached output of the other commands
 * it depends on. bindParams handles each parameter in turn through getDependencyParams, which
 * picks the dependency configurations whose command and dependent atom match and whose NE RC
 * version rules pass. handleDependencyParams then reads each dependent command's cached result,
 * parses it by the configured return type, filters the rows and maps result columns to parameter
 * names through the extract rules. Task, NE and collect item all come from the ContextCache
 * singleton, so that context must be set before binding.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumMmlHandlerType;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlKeyValueResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTXTResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDependentCmdManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.CollectItemCfgData;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DependencyParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CmdDependencyParamBinder implements IParamBinder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdDependencyParamBinder.class);

    /**
     * Comparison operators recognised inside an NE_RC_VER rule; ">=" is the default when the rule
     * has no "<".
     */
    private static final String LARGE_EQUAL = ">=";
    private static final String SMALL = "<";
    /**
     * Marker for a version rule: match rules containing it gate a whole dependency configuration
     * instead of filtering result rows.
     */
    private static final String NE_VER_FILTER = "NE_RC_VER";

    /**
     * Returns an empty list for null or empty params, and also as soon as any one parameter
     * resolves to no values, so a partly bound result is never returned.
     */
    @Override
    public List<Map<String, String>> bindParams(
        List<String> params, CollectAtomCfg cmdCfg,
        BoardInfo boardInfo, Map<String, List<String>> dependCmdMap) {
        if (CollectionUtils.isEmpty(params)) {
            return Collections.emptyList();
        }
        List<Map<String, String>> paramValueList = new ArrayList<>();
        for (String param : params) {
            if (ParamUtil.isParamNeedHandle(param, paramValueList) == false) {
                continue; // 已经处理过的参数不需要再处理。
            }
            List<Map<String, String>> singleParamValueList = getDependencyParams(cmdCfg, dependCmdMap, param, params);
            if (CollectionUtils.isEmpty(singleParamValueList)) {
                LOGGER.error("collect item {} of ne {} get atom {} cmd {} param:{} value failed!",
                    ContextCache.getInstance().getCollectItemId(),
                    ContextCache.getInstance().getNeId(), cmdCfg.getCollectAtomId(), cmdCfg.getMmlCmd(), param);
                return Collections.emptyList();
            }
            // Each parameter's value maps are merged through ParamUtil into the accumulated list,
            // which then feeds the skip check for later parameters.
            paramValueList = ParamUtil.combineParamValueMap(paramValueList, singleParamValueList);
        }
        return paramValueList;
    }

    /**
     * A parameter with no dictionary rule yields an empty list, which makes bindParams fail the
     * whole binding. Rows from every matching configuration are appended to one list, so several
     * matching configurations add up rather than replace each other.
     */
    private static List<Map<String, String>> getDependencyParams(
        CollectAtomCfg cmdCfg, Map<String, List<String>> dependCmdMap, String param, List<String> params) {
        DictRules dictRule = ParamDataDictManager.getDictRulesByParam(param);
        List<Map<String, String>> paramValueList = new ArrayList<>();
        if (dictRule == null) {
            return paramValueList;
        }
        List<DependencyCfg> dependencyCfgs = ParamDependentCmdManager.getDependencyCfgByProduct();
        String cmd = cmdCfg.getMmlCmd();
        if (StringUtils.equalsIgnoreCase("EQX", cmd)) {
            cmd = cmdCfg.getParams(); // EQX，使用操作的命令作为查找
        }
        // The same cmd, possibly replaced for EQX, is used both to find the dependent atoms and to
        // match configurations below.
        Set<String> dependentAtomIds = getDependentAtomIds(cmdCfg, cmd);
        LOGGER.info("collect item:{}, ne:{}, cmd:{}, para:{} get dependentAtom set size:{}",
            ContextCache.getInstance().getCollectItemId(),
            ContextCache.getInstance().getNeId(), cmd, param, dependentAtomIds.size());
        for (DependencyCfg dependencyCfg : dependencyCfgs) {
            String mmlCmd = dependencyCfg.getMmlCmd();
            String dependentAtomIdCfg = dependencyCfg.getDependentAtomId();
            // A configuration applies only when its command equals cmd exactly (case-sensitive)
            // and its dependent atom is one of the atoms found for this collect item.
            if (mmlCmd.equals(cmd) == false || dependentAtomIds.contains(dependentAtomIdCfg) == false) {
                continue; // 跳过采集命令和依赖的inspAtom 不同的配置。
            }
            // Version conditions are checked once per configuration here; failing one skips that
            // configuration entirely.
            if (isMatchRuleAllMatched(dependencyCfg.getMatchRules()) == false) {
                LOGGER.error("collect item:{}, ne:{}, RC version not match condition:{}",
                    ContextCache.getInstance().getCollectItemId(),
                    ContextCache.getInstance().getNeId(), dependencyCfg.getMatchRules());
                continue;
            }
            String paramsStr = dependencyCfg.getParams();
            // The configured params are a colon-separated list compared by exact, case-sensitive
            // equality, so "A:B" selects parameter "B" but not "b".
            String[] paramsArr = paramsStr.split(":");
            boolean paramNeedToHandle = false;
            for (String paramStr : paramsArr) {
                if (paramStr.equals(param)) {
                    paramNeedToHandle = true;
                    break;
                }
            }
            if (paramNeedToHandle) {
                LOGGER.info(
                    "cmd:{}, para:{} get matched dep conf cmd:{}, depAtom:{}, depCmd:{}",
                    cmd, param, dependencyCfg.getMmlCmd(), dependencyCfg.getDependentAtomId(),
                    dependencyCfg.getDependentCmd());
                handleDependencyParams(dependCmdMap, paramValueList, param, params, dependencyCfg);
            }
        }
        return paramValueList;
    }

    /**
     * Dependent command entries are read as text with the atom ID after the first '#'; with no
     * '#', indexOf gives -1 and the whole string is taken. Only IDs that are atoms of the current
     * collect item are kept, so an empty set means no configuration can match in
     * getDependencyParams.
     */
    private static Set<String> getDependentAtomIds(CollectAtomCfg cmdCfg, String cmd) {
        List<String> paramList = CmdParamUtil.getAllDynamicParam(cmdCfg.getParams());
        List<String> cmdDependResults = ParamDependentCmdManager.getDependentCmd(cmd, paramList);
        Set<String> dependentAtomIds = new HashSet<>();
        if (CollectionUtils.isEmpty(cmdDependResults)) {
            return dependentAtomIds;
        }
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        CollectItemCfgData collectItemCfgData =
            ConfigMangerCache.getInstance().getCollectItemCfgDataFromCache(collectItemId);
        Map<String, CollectItemCfg> atomIdMap = new HashMap<>();
        if (collectItemCfgData != null && CollectionUtils.isNotEmpty(collectItemCfgData.getCollectItemCfgs())) {
            List<CollectItemCfg> collectAtomList = collectItemCfgData.getCollectItemCfgs();
            // On duplicate atom IDs the later entry wins; only the keys are used, for the
            // containsKey check below.
            atomIdMap = collectAtomList.stream()
                .collect(Collectors.toMap(CollectItemCfg::getCollectAtomId, Function.identity(), (k1, k2) -> k2));
        }
        for (String cmdDependResult : cmdDependResults) {
            String collectAtomId = cmdDependResult.substring(cmdDependResult.indexOf("#") + 1);
            if (atomIdMap.containsKey(collectAtomId)) {
                dependentAtomIds.add(collectAtomId);
            }
        }
        return dependentAtomIds;
    }

    /**
     * Rules are split on ':' and all must pass. For "NE_RC_VER>=V1:X", the second part has no
     * version marker, so only the first decides.
     */
    private static boolean isMatchRuleAllMatched(String allMatchRule) {
        if (StringUtils.isEmpty(allMatchRule)) {
            return true;
        }
        String[] matchRuleList = allMatchRule.split(":");
        for (String singleMatchRule : matchRuleList) {
            if (!isSingleRuleMatched(singleMatchRule)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rules without the version marker pass here because getFilteredResult applies them later as
     * row filters.
     */
    private static boolean isSingleRuleMatched(String singleMatchRule) {
        if (StringUtils.isEmpty(singleMatchRule)) { // 规则为空说明未配置匹配规则，直接执行。
            return true;
        }
        if (StringUtils.containsIgnoreCase(singleMatchRule, NE_VER_FILTER)) {
            return isNeRCVersionMatched(singleMatchRule);
        }
        return true;
    }

    /**
     * The operator is "<" whenever the rule contains one, otherwise ">=". For "NE_RC_VER<V2" the
     * split gives ["NE_RC_VER", "V2"], and the rule passes when compareVersion(neVersion, "V2") is
     * negative. A rule with neither operator splits into one element and fails.
     */
    private static boolean isNeRCVersionMatched(String singleMatchRule) {
        String spliter = LARGE_EQUAL;
        if (singleMatchRule.contains(SMALL)) {
            spliter = SMALL;
        }
        String[] keyValueArray = singleMatchRule.split(spliter);
        if (keyValueArray.length <= 1) {
            return false; // 规则按比较符分割后缺少版本值，视为不匹配
        }
        String ruleValue = keyValueArray[1];
        String neRCVersion = MMLCmdUtil.getNeRCVersion();
        int compareResult = CompareUtil.compareVersion(neRCVersion, ruleValue);
        LOGGER.error("compare ne rc version:{} with ruleVersion:{} with result:{}",
            neRCVersion, ruleValue, compareResult);
        if (StringUtils.equals(spliter, LARGE_EQUAL)) {
            return compareResult >= 0;
        }
        return compareResult < 0;
    }

    /**
     * Results are appended to the caller's paramValueList in place. The dependent commands are
     * looked up under a key built from the dependent command and atom ID, and each command's
     * result is read from the cache for the current task, NE and collect item.
     */
    private static void handleDependencyParams(
        Map<String, List<String>> dependCmdMap, List<Map<String, String>> paramValueList,
        String param, List<String> params, DependencyCfg dependencyCfg) {
        String dependentCmd = dependencyCfg.getDependentCmd();
        String dependCmdCacheKey = ParamDependentCmdManager.getDependCmdCacheKey(
            dependentCmd, dependencyCfg.getDependentAtomId());
        List<String> dependentCmds = dependCmdMap.get(dependCmdCacheKey);
        if (CollectionUtils.isEmpty(dependentCmds)) {
            LOGGER.error("collectItem:{}, cmd:{}, param:{} can not get dependent cmds!",
                ContextCache.getInstance().getCollectItemId(), dependencyCfg.getMmlCmd(), param);
            return;
        }
        CmdResultCache cmdResultCache = CmdResultCache.getInstance();
        ContextCache contextCache = ContextCache.getInstance();
        for (String keyCmd : dependentCmds) {
            String cmdResult = cmdResultCache.getCmdResult(
                contextCache.getTaskId(), contextCache.getNeId(),
                contextCache.getCollectItemId(), keyCmd);
            // A missing result for one dependent command is skipped, so the other commands can
            // still supply values.
            if (StringUtils.isEmpty(cmdResult)) {
                LOGGER.error("collectItem:{}, cmd:{}, param:{}, dependent cmd:{} result is empty!",
                    ContextCache.getInstance().getCollectItemId(), dependencyCfg.getMmlCmd(), param, keyCmd);
                continue;
            }
            List<Map<String, String>> cmdResultMaps = getResultValue(dependencyCfg, cmdResult);
            LOGGER.error("collectItem:{}, cmd:{}, param:{}, dependent cmd:{} result size:{}",
                ContextCache.getInstance().getCollectItemId(), dependencyCfg.getMmlCmd(), param,
                keyCmd, cmdResultMaps.size());
            String extractRules = dependencyCfg.getExtractRules();
            // Extract rules have the form "param=column" joined by ':', for example "SLOT=SlotNo".
            // A missing '=' or an empty key (index <= 0) is logged and skipped. Keys are kept only
            // if they are in params, so one configuration can fill several parameters at once,
            // which bindParams then skips.
            String[] extractRuleArr = extractRules.split(":");
            Map<String, String> paramKey2TitleMap = new HashMap<>();
            for (String extractRule : extractRuleArr) {
                int index = extractRule.indexOf("=");
                if (index <= 0) {
                    LOGGER.error("extractRule {} of param {} cann't be parsed", extractRule, param);
                } else {
                    String paramKey = extractRule.substring(0, index);
                    String dependentKey = extractRule.substring(index + 1);
                    if (params.contains(paramKey)) {
                        paramKey2TitleMap.put(paramKey, dependentKey);
                    }
                }
            }
            paramValueList.addAll(DependencyParamUtil.getParamValueFromCmdResult(
                dependencyCfg.getMmlCmd(), paramKey2TitleMap, cmdResultMaps));
        }
    }

    /**
     * TXT results are parsed with the whole configuration before returnInfo is read. The other
     * types split returnInfo on ':' into column titles for the handlers. Any other type returns an
     * empty, unfiltered list.
     */
    private static List<Map<String, String>> getResultValue(DependencyCfg dependencyCfg, String cmdResult) {
        String returnInfoType = dependencyCfg.getReturnInfoType();
        List<Map<String, String>> cmdResultMaps = new ArrayList<>();
        EnumMmlHandlerType eParserType = EnumMmlHandlerType.valueOfType(returnInfoType);
        if (EnumMmlHandlerType.TXT == eParserType) {
            cmdResultMaps = new MmlTXTResultHandler().parseTXTResult(cmdResult, dependencyCfg);
            return getFilteredResult(dependencyCfg, cmdResultMaps);
        }
        String returnInfo = dependencyCfg.getReturnInfo();
        String[] tableTitles = returnInfo.split(":");
        switch (eParserType) {
            case KEY_VALUE:
                cmdResultMaps = new MmlKeyValueResultHandler().parse(cmdResult, Arrays.asList(tableTitles));
                return getFilteredResult(dependencyCfg, cmdResultMaps);
            case ABNORMAL_TABLE:
                cmdResultMaps = new MmlTableResultHandler().parseNonStandardTableResult(
                    cmdResult, Arrays.asList(tableTitles));
                return getFilteredResult(dependencyCfg, cmdResultMaps);
            case TABLE:
                cmdResultMaps = new MmlTableResultHandler().parseSingleResult(cmdResult, Arrays.asList(tableTitles));
                return getFilteredResult(dependencyCfg, cmdResultMaps);
            default:
                return cmdResultMaps;

        }
    }

    /**
     * matchRules serves as a row filter only when it lacks the version marker. A rule string
     * containing NE_RC_VER never filters rows, even if it also holds other parts.
     */
    private static List<Map<String, String>> getFilteredResult(
        DependencyCfg dependencyCfg, List<Map<String, String>> cmdResultMaps) {
        String filterRule = dependencyCfg.getMatchRules();
        if (StringUtils.isNotEmpty(filterRule) && !StringUtils.containsIgnoreCase(filterRule, NE_VER_FILTER)) {
            return CmdDependencyMatchRuleHelper.filterCmdResultByDependencyCfg(cmdResultMaps, dependencyCfg);
        }
        return cmdResultMaps;
    }
}
