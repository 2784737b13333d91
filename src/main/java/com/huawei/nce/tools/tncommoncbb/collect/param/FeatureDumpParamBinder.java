/*
 * Turns feature dump parameter names into the list of value rows a collect command runs with.
 * bindParams loads the rule file rows for the first parameter and keeps only the rows tied to the
 * command's collect atom. By rule type, it then hands them to the feature dump path or the dump
 * level path. Both paths resolve board ids from each row, drop ids that RiskBoardChecker rejects,
 * and match the row's class id against that id's class-to-function map. The dump level path then
 * adds five user level columns, which are either static values or values resolved by other
 * binders.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DumpParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * FeatureDumpParamBinder，FeatureDump特性输入参数绑定类
 */
public class FeatureDumpParamBinder implements IParamBinder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FeatureDumpParamBinder.class);

    /**
     * Each of these keys is used both to read a rule file row and as a column name in each output
     * row, so one string ties the config to the result.
     */
    private static final String FEATURE_DUMPBID = "dumpBid";

    private static final String FEATURE_DUMPLEVELBID = "dumplevelBid";

    private static final String FEATURE_FUNCTIONID = "featureFunctionId";

    private static final String FEATURE_DUMPCLASSID = "featureDumpClassId";

    private static final String FEATURE_DUMPLEVELCLASSID = "featureDumplevelClassId";

    /**
     * The five usrlevel keys name the rule file columns read for each level and also the columns
     * written into the dump level output rows.
     */
    private static final String FUSRLEVEL_1 = "fUsrlevel1";

    private static final String FUSRLEVEL_2 = "fUsrlevel2";

    private static final String FUSRLEVEL_3 = "fUsrlevel3";

    private static final String FUSRLEVEL_4 = "fUsrlevel4";

    private static final String FUSRLEVEL_5 = "fUsrlevel5";

    // 五个usrlevel等级
    private static final String[] FUSRLEVEL_ARR = {
        FUSRLEVEL_1, FUSRLEVEL_2, FUSRLEVEL_3, FUSRLEVEL_4, FUSRLEVEL_5
    };

    /**
     * params must hold at least one name, since the first one picks the rule file, and an empty
     * list throws IndexOutOfBoundsException. Each matching parameter replaces paramValueList
     * rather than adding to it. So if params holds both a feature dump and a dump level name, the
     * later one decides the result, unless ParamUtil.isParamNeedHandle skips it given the rows
     * already built.
     */
    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                         Map<String, List<String>> dependCmdMap) {
        // 获取该特性的规则文件
        String firstParam = params.get(0);
        DictRules dictRules = ParamDataDictManager.getDictRulesByParam(firstParam);
        List<Map<String, String>> paramValueList = new ArrayList<>();
        // Without a rule entry there is no rule file to read, so an empty list is returned and the
        // command gets no parameter rows.
        if (dictRules == null) {
            LOGGER.error("feature dump param binder get param {} rule config failed!", firstParam);
            return paramValueList;
        }

        List<Map<String, String>> fDumpMapParamCfgList = ConfigMangerCache.getInstance()
            .getCommonMapParamConfig(dictRules.getRuleFilePath());

        // 根据collectAtomId筛选规则文件
        List<Map<String, String>> fDumpMapParamCfgs = filterCfgs(fDumpMapParamCfgList, cmdCfg);

        // 获取每个参数的类型
        Map<String, ParamRuleType> paramRuleTypeMap = ParamDataDictManager.getRuleType(params);

        for (String param : params) {
            // Parameters with no rule type are skipped without a log entry; the rule type map is
            // built once from the whole params list before the loop.
            if (paramRuleTypeMap.containsKey(param) && ParamUtil.isParamNeedHandle(param, paramValueList)) {
                ParamRuleType ruleType = paramRuleTypeMap.get(param);
                if (ruleType == ParamRuleType.FEATUREDUMP) {
                    paramValueList = handleFDumpParam(cmdCfg, boardInfo, dependCmdMap, fDumpMapParamCfgs);
                } else if (ruleType == ParamRuleType.FEATUREDUMPLEVEL) {
                    paramValueList = handleDumplevelParam(cmdCfg, boardInfo, dependCmdMap, fDumpMapParamCfgs);
                } else {
                    LOGGER.info("RuleType of param: {} isn't fearture dump or fearture dumpLevel", param);
                }
            }
        }
        return paramValueList;
    }

    // 处理特性dump参数
    private List<Map<String, String>> handleFDumpParam(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                                       Map<String, List<String>> dependCmdMap,
                                                       List<Map<String, String>> fDumpMapParamCfgs) {
        // Builds the rows for one config row and one accepted bid at a time, appending them in
        // config row order, then bid order.
        List<Map<String, String>> paramValueMapList = new ArrayList<>();
        for (Map<String, String> fDumpMapParamCfg : fDumpMapParamCfgs) {
            // 根据配置文件获取dumpBid的List
            String dumpBidParam = fDumpMapParamCfg.getOrDefault(FEATURE_DUMPBID, "");
            // A missing dumpBid column reads as "" and so takes the literal branch of
            // getParamValueList.
            List<String> dumpBidList = getParamValueList(cmdCfg, boardInfo, dependCmdMap, dumpBidParam);
            for (String dumpBid : dumpBidList) {
                // Bids rejected by RiskBoardChecker add no row, so a config row whose bids are all
                // rejected contributes nothing.
                boolean bidSafeToExecute = RiskBoardChecker.isBidSafeToExecute(dumpBid);
                if (!bidSafeToExecute) {
                    continue;
                }
                Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(dumpBid);
                String cfgFeatureDumpClassId = fDumpMapParamCfg.getOrDefault(FEATURE_DUMPCLASSID, "");
                // 获得每个bid下的每个Classid-functionid对，如果在config文件中的classid在其中，则将其封装为一个paramValueMap
                for (Entry<String, String> clsID2FunIDEntry : clsID2FunIDMap.entrySet()) {
                    String featureDumpClassId = clsID2FunIDEntry.getKey();
                    // The class id is matched case-insensitively, but the row stores the spelling
                    // from the bid's map. For example, config "Abc" against map key "abc" with
                    // value "f1" gives {dumpBid: bid, featureDumpClassId: "abc",
                    // featureFunctionId: "f1"}.
                    if (StringUtils.equalsIgnoreCase(cfgFeatureDumpClassId, featureDumpClassId)) {
                        Map<String, String> paramValueMap = new HashMap<>(16);
                        paramValueMap.put(FEATURE_DUMPBID, dumpBid);
                        paramValueMap.put(FEATURE_DUMPCLASSID, featureDumpClassId);
                        paramValueMap.put(FEATURE_FUNCTIONID, clsID2FunIDEntry.getValue());
                        paramValueMapList.add(paramValueMap);
                        // Only the first matching entry is used, so each bid adds at most one row
                        // per config row.
                        break;
                    }
                }
            }
        }
        return paramValueMapList;
    }

    // 处理dumplevel下的参数
    private List<Map<String, String>> handleDumplevelParam(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                                           Map<String, List<String>> dependCmdMap,
                                                           List<Map<String, String>> fDumpMapParamCfgs) {
        // Every config row appends to this one list through handlePerCfgResult, so the order is
        // config row first, then bid.
        List<Map<String, String>> allParamValueMapList = new ArrayList<>();
        for (Map<String, String> fDumpMapParamCfg : fDumpMapParamCfgs) {
            handlePerCfgResult(cmdCfg, boardInfo, dependCmdMap, allParamValueMapList, fDumpMapParamCfg);
        }
        return allParamValueMapList;
    }

    // 处理每一个配置文件
    private void handlePerCfgResult(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                    Map<String, List<String>> dependCmdMap, List<Map<String, String>> allParamValueMapList,
                                    Map<String, String> fDumpMapParamCfg) {
        // Each dump level bid builds its own row set: it starts from the zero or one class-id row
        // from getDataFromModuleInfo and is widened level by level.
        String dumplevelBidParam = fDumpMapParamCfg.getOrDefault(FEATURE_DUMPLEVELBID, "");
        List<String> dumplevelBidList = getParamValueList(cmdCfg, boardInfo, dependCmdMap, dumplevelBidParam);
        for (String dumplevelBid : dumplevelBidList) {
            boolean bidSafeToExecute = RiskBoardChecker.isBidSafeToExecute(dumplevelBid);
            if (!bidSafeToExecute) {
                continue;
            }
            // 根据配置的classid获取参数的值(不含level)
            List<Map<String, String>> paramValueMapList = getDataFromModuleInfo(fDumpMapParamCfg, dumplevelBid);

            // paramList gathers the "$" level references, still carrying their prefix, for one
            // batch call to getDynamicParams. usrlevel2ParamMap records which level column each
            // stripped name must end up in.
            List<String> paramList = new ArrayList<>();
            Map<String, String> usrlevel2ParamMap = new HashMap<>();

            // 依次迭代五个usrlevel从配置文件中获取规则
            for (String eachFUsrlevel : FUSRLEVEL_ARR) {
                // 根据配置文件获得usrleveli的参数名
                String fUsrlevel = fDumpMapParamCfg.getOrDefault(eachFUsrlevel, "");

                // 如果读取到的usrleveli是$参数，则加入到paramList中
                if (fUsrlevel.contains("$")) {
                    // A level value containing "$" anywhere is deferred here instead of being
                    // resolved through getParamValueList.
                    paramList.add(fUsrlevel);
                    usrlevel2ParamMap.put(eachFUsrlevel, CmdParamUtil.removeParamPrefix(fUsrlevel));
                } else {
                    // 获取usrleveli的List
                    List<String> usrlevelVals = getParamValueList(cmdCfg, boardInfo, dependCmdMap, fUsrlevel);
                    // Each static value becomes a single-column row keyed by the level name, so
                    // fUsrlevel2 with values a and b gives {fUsrlevel2: a} and {fUsrlevel2: b},
                    // ready for combineParamValueMap.
                    List<Map<String, String>> usrlevelValueMapList = new ArrayList<>();

                    // 将指定usrleveli参数封装成list形式
                    for (String usrlevelVal : usrlevelVals) {
                        Map<String, String> usrlevelValueMap = new HashMap<>();
                        usrlevelValueMap.put(eachFUsrlevel, usrlevelVal);
                        usrlevelValueMapList.add(usrlevelValueMap);
                    }

                    // 将当前获得的usrlevel参数结果与原结果集进行组合
                    paramValueMapList = ParamUtil.combineParamValueMap(paramValueMapList, usrlevelValueMapList);
                }
            }
            // 将需要动态识别的参数结果进行封装
            List<Map<String, String>> dynamicParamValues = ParamDataDictManager.getDynamicParams(paramList,
                cmdCfg, boardInfo, dependCmdMap);

            // 将动态参数名改为对应的usrlevel等级
            for (Map<String, String> dynamicParamValue : dynamicParamValues) {
                Set<Entry<String, String>> entries = usrlevel2ParamMap.entrySet();
                for (Entry<String, String> entry : entries) {
                    // remove returns the value stored under the parameter name and drops that key,
                    // so put moves the value under the level key. If the name is absent from the
                    // row, put receives null for the level key.
                    dynamicParamValue.put(entry.getKey(), dynamicParamValue.remove(entry.getValue()));
                }
            }
            // Dynamic columns are combined only after all five levels are processed, so every
            // static level has already been joined to the base rows.
            paramValueMapList = ParamUtil.combineParamValueMap(paramValueMapList, dynamicParamValues);

            // Each bid's rows are appended to the caller's list, which is how handleDumplevelParam
            // collects results without a return value.
            allParamValueMapList.addAll(paramValueMapList);
        }
    }

    // 将指定classid对应的参数值封装成为一个paramValueMap返回
    private List<Map<String, String>> getDataFromModuleInfo(Map<String, String> fDumpMapParamCfg, String dumplevelBid) {
        // Uses the same class-id match as the feature dump path, but with the dump level key names
        // and no level columns yet; the result holds zero or one row.
        Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(dumplevelBid);
        List<Map<String, String>> paramValueMapList = new ArrayList<>();

        // 根据配置文件中featureDumplevelClassId读取到指定dumplevel的classid
        String cfgFeatureDumplevelClassId = fDumpMapParamCfg.getOrDefault(FEATURE_DUMPLEVELCLASSID, "");

        // 根据读到的classid,遍历classid-functionid对，得到封装了参数值的paramValueMap
        for (Entry<String, String> clsID2FunIDEntry : clsID2FunIDMap.entrySet()) {
            String featureDumplevelClassId = clsID2FunIDEntry.getKey();
            // The match is case-insensitive, and the stored class id keeps the spelling from the
            // bid's map.
            if (StringUtils.equalsIgnoreCase(cfgFeatureDumplevelClassId, featureDumplevelClassId)) {
                Map<String, String> paramValueMap = new HashMap<>(16);
                paramValueMap.put(FEATURE_DUMPLEVELBID, dumplevelBid);
                paramValueMap.put(FEATURE_FUNCTIONID, clsID2FunIDEntry.getValue());
                paramValueMap.put(FEATURE_DUMPLEVELCLASSID, featureDumplevelClassId);

                paramValueMapList.add(paramValueMap);
                break;
            }
        }

        return paramValueMapList;
    }

    /**
     * A value containing "$" is a reference to another parameter. The prefix is stripped and the
     * rule type is looked up; only platform, command dependency and custom types are then bound,
     * each by a new binder given a one-name list. Any other value is a literal that
     * ParamUtil.parseParam turns into values.
     */
    private List<String> getParamValueList(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                           Map<String, List<String>> dependCmdMap, String param) {
        List<String> paramValueList = new ArrayList<>();
        if (param.contains("$")) {
            String paramWithoutPrefix = CmdParamUtil.removeParamPrefix(param);
            List<String> paramList = new ArrayList<>();
            paramList.add(paramWithoutPrefix);
            Map<String, ParamRuleType> paramRuleMap = ParamDataDictManager.getRuleType(paramList);
            ParamRuleType paramRuleType = paramRuleMap.get(paramWithoutPrefix);
            List<Map<String, String>> valueList;
            if (ParamRuleType.PLATFORM == paramRuleType) {
                valueList = new PlatformParamBinder()
                    .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
                addParamValues(paramValueList, paramWithoutPrefix, valueList);
            } else if (ParamRuleType.CMDDEPENDENCY == paramRuleType) {
                valueList = new CmdDependencyParamBinder()
                    .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
                addParamValues(paramValueList, paramWithoutPrefix, valueList);
            } else if (ParamRuleType.CUSTOM == paramRuleType) {
                valueList = new CustomParamBinder()
                    .bindParams(paramList, cmdCfg, boardInfo, dependCmdMap);
                addParamValues(paramValueList, paramWithoutPrefix, valueList);
            } else {
                // An unsupported rule type, or no rule type at all, leaves the list empty, so the
                // config row that referenced it produces no rows.
                LOGGER.error("Get param's paramRuleType config failed! param: {} ", param);
            }
        } else {
            List<String> params = ParamUtil.parseParam(param);
            paramValueList.addAll(params);
        }
        return paramValueList;
    }

    /**
     * Takes the named column from each bound row in order; a row without that column adds null to
     * the list.
     */
    private void addParamValues(List<String> paramValueList, String paramWithoutPrefix, List<Map<String, String>> valueList) {
        for (Map<String, String> valueMap : valueList) {
            String value = valueMap.get(paramWithoutPrefix);
            paramValueList.add(value);
        }
    }

    private List<Map<String, String>> filterCfgs(List<Map<String, String>> fDumpMapParamCfgList, CollectAtomCfg cmdCfg) {
        // Filtering a copy leaves the list returned by ConfigMangerCache unchanged.
        List<Map<String, String>> fDumpMapParamCfgs = new ArrayList<>(fDumpMapParamCfgList);
        String collectAtomId = cmdCfg.getCollectAtomId();
        Iterator<Map<String, String>> iterator = fDumpMapParamCfgs.iterator();
        while (iterator.hasNext()) {
            Map<String, String> fDumpParamCfg = iterator.next();
            String collectAtomIdCfg = fDumpParamCfg.getOrDefault("collectAtomId", "");
            // Rows lacking collectAtomId read as "". A command whose id is null matches no row,
            // which leaves an empty list and so no output rows.
            if (!StringUtils.equals(collectAtomId, collectAtomIdCfg)) {
                iterator.remove();
            }
        }
        return fDumpMapParamCfgs;
    }
}
