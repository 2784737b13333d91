/*
 * Expands board dump parameters into concrete parameter-value maps for a single board.
 * getDynamicParams walks the requested parameters and looks up each one's dictionary rule. It
 * sends BOARDDUMP parameters to handleDumpStaticParam and BOARDDUMPLEVEL parameters to
 * handleDumpLevelParam. Both handlers read their config list from ConfigMangerCache, keep entries
 * whose board type and pre-check condition pass, and look up the configured class ID in a
 * slot-specific class-ID-to-function-ID map. The static handler emits one map per passing entry.
 * The level handler builds lists of candidate values and asks
 * ParamDataDictManager.recurGenerateParamList to emit every combination. All maps are appended to
 * the one list that the caller receives.
 */
package com.huawei.nce.tools.tncommoncbb.collect.manager;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpLevelCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.DumpParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * DumpCmd DictManager
 */
public final class DumpCmdDictManager {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DumpCmdDictManager.class);

    /**
     * Key under which the matched function ID is stored, next to the parameter's own key, in each
     * produced map.
     */
    private static final String FUNCTIONID = "functionId";

    /**
     * The five user-level keys mirror the five getUsrlevelN getters of BoardDumpLevelCfg, and
     * every level map carries all five of them.
     */
    private static final String USRLEVEL_1 = "usrlevel1";

    private static final String USRLEVEL_2 = "usrlevel2";

    private static final String USRLEVEL_3 = "usrlevel3";

    private static final String USRLEVEL_4 = "usrlevel4";

    private static final String USRLEVEL_5 = "usrlevel5";

    private DumpCmdDictManager() {
    }

    /**
     * 根据paramruletypemap中的规则类型，获取动态参数和值映射的列表
     *
     * @param params 参数列表
     * @param boardInfo 采集任务中的板卡信息
     * @param paramRuleTypeMap 参数字典规则类型映射
     * @return 参数和值映射的列表
     * @throws StopCollectExceptiopn 停止采集异常
     */
    public static List<Map<String, String>> getDynamicParams(List<String> params, BoardInfo boardInfo,
        Map<String, ParamRuleType> paramRuleTypeMap) throws StopCollectExceptiopn {
        // One list gathers the output for all parameters, because both handlers append to it
        // instead of returning their own lists.
        List<Map<String, String>> paramValueList = new ArrayList<>();
        // A null board gives an empty list before any dictionary or config lookup is made.
        if (boardInfo == null) {
            return paramValueList;
        }
        String slotId = boardInfo.getSlotId();
        // The class-ID-to-function-ID map is built once for the slot and reused for every
        // parameter in the loop.
        Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(slotId);
        for (String param : params) {
            // A parameter with no rule type in the map is skipped quietly and adds no maps.
            if (!paramRuleTypeMap.containsKey(param)) {
                continue;
            }
            DictRules dictRules = ParamDataDictManager.getDictRulesByParam(param);
            // A missing dictionary rule ends the whole call, returning only the maps built for
            // earlier parameters; later parameters are not processed.
            if (dictRules == null) {
                return paramValueList;
            }

            ParamRuleType ruleType = paramRuleTypeMap.get(param);
            // Only the two dump rule types produce maps; any other rule type is just logged and
            // contributes nothing.
            if (ruleType == ParamRuleType.BOARDDUMP) {
                handleDumpStaticParam(dictRules, boardInfo, param, clsID2FunIDMap, paramValueList);
            } else if (ruleType == ParamRuleType.BOARDDUMPLEVEL) {
                handleDumpLevelParam(dictRules, boardInfo, param, clsID2FunIDMap, paramValueList);
            } else {
                LOGGER.info("RuleType of param: {} isn't dump or dumpLevel", param);
            }
        }
        return paramValueList;
    }

    private static void handleDumpStaticParam(DictRules dictRules, BoardInfo boardInfo, String param,
        Map<String, String> clsID2FunIDMap, List<Map<String, String>> paramValueList) throws StopCollectExceptiopn {
        // Each config entry that passes both the board check and the condition check adds exactly
        // one map, so the result grows by the number of passing entries.
        List<BoardDumpCfg> boardDumpCfgs =
            ConfigMangerCache.getInstance().getBoardDumpParamConfig(dictRules.getRuleFilePath());
        String realBoardName = boardInfo.getRealBoardName();
        String slotId = boardInfo.getSlotId();
        for (BoardDumpCfg boardDumpCfg : boardDumpCfgs) {
            String boardType = boardDumpCfg.getBoardType();
            // Entries for other board types are skipped; see isBoardNotMatched for the matching
            // rules.
            if (isBoardNotMatched(realBoardName, boardType)) {
                continue;
            }
            String condition = boardDumpCfg.getCondition();
            if (!CollectionPreChecker.isPreCheckPass(condition, slotId)) {
                continue;
            }
            Map<String, String> paramValueMap = new HashMap<>(16);
            String cfDdumpClassID = boardDumpCfg.getDumpClassId();
            // Config class IDs are matched against the slot's class IDs without regard to case,
            // and the first match sets both the parameter and functionId. If nothing matches, the
            // map stays empty and is still appended.
            for (Map.Entry<String, String> clsID2FunIDEntry : clsID2FunIDMap.entrySet()) {
                String dumpClassID = clsID2FunIDEntry.getKey();
                if (StringUtils.equalsIgnoreCase(cfDdumpClassID, dumpClassID)) {
                    paramValueMap.put(param, dumpClassID);
                    paramValueMap.put(FUNCTIONID, clsID2FunIDEntry.getValue());
                    break;
                }
            }
            paramValueList.add(paramValueMap);
        }
    }

    /**
     * Returns true when the entry should be skipped. A type with "&" is a list of names compared
     * case-insensitively. For example, "A&B" against board "b" matches and returns false, while
     * against "C" it returns true.
     */
    private static boolean isBoardNotMatched(String realBoardName, String boardType) {
        if (boardType.contains("&")) {
            boolean isBoardMatched = false;
            String[] boardNameArray = boardType.split("&");
            for (String boardName : boardNameArray) {
                if (boardName.equalsIgnoreCase(realBoardName)) {
                    isBoardMatched = true;
                    break;
                }
            }
            return !isBoardMatched;
        } else {
            // "ALL" matches every board only when there is no "&"; inside a list it is treated as
            // an ordinary name.
            return !"ALL".equalsIgnoreCase(boardType) && !boardType.equalsIgnoreCase(realBoardName);
        }
    }

    private static void handleDumpLevelParam(DictRules dictRules, BoardInfo boardInfo, String param,
        Map<String, String> clsID2FunIDMap, List<Map<String, String>> paramValueList) throws StopCollectExceptiopn {
        List<BoardDumpLevelCfg> boardDumpLevelCfgs =
            ConfigMangerCache.getInstance().getBoardDumpLevelParamConfig(dictRules.getRuleFilePath());
        String realBoardName = boardInfo.getRealBoardName();
        String slotId = boardInfo.getSlotId();
        for (BoardDumpLevelCfg boardDumpLevelCfg : boardDumpLevelCfgs) {
            String boardType = boardDumpLevelCfg.getBoardType();
            if (isBoardNotMatched(realBoardName, boardType)) {
                continue;
            }
            String condition = boardDumpLevelCfg.getCondition();
            if (!CollectionPreChecker.isPreCheckPass(condition, slotId)) {
                continue;
            }
            // Each key holds a list of candidate values, and the cross product of these lists
            // becomes the output maps.
            Map<String, List<String>> paramValueMap = new HashMap<>(16);
            String cfgDumplevelClassID = boardDumpLevelCfg.getDumplevelClassId();
            for (Map.Entry<String, String> clsID2FunIDEntry : clsID2FunIDMap.entrySet()) {
                String dumplevelClassID = clsID2FunIDEntry.getKey();
                if (!StringUtils.equalsIgnoreCase(cfgDumplevelClassID, dumplevelClassID)) {
                    continue;
                }
                // Holds only the one matched class ID; the capacity argument affects sizing only.
                List<String> dumplevelClassIDs = new ArrayList<>(boardDumpLevelCfgs.size());
                dumplevelClassIDs.add(dumplevelClassID);
                paramValueMap.put(param, dumplevelClassIDs);

                List<String> functionIDs = new ArrayList<>();
                functionIDs.add(clsID2FunIDEntry.getValue());
                paramValueMap.put(FUNCTIONID, functionIDs);
                break;
            }

            // Each user-level string is parsed into its list of values, and the key is stored even
            // when the class ID did not match.
            String usrlevel1Str = boardDumpLevelCfg.getUsrlevel1();
            List<String> usrlevel1Vals = ParamUtil.parseParam(usrlevel1Str);
            paramValueMap.put(USRLEVEL_1, usrlevel1Vals);

            String usrlevel2Str = boardDumpLevelCfg.getUsrlevel2();
            List<String> usrlevel2Vals = ParamUtil.parseParam(usrlevel2Str);
            paramValueMap.put(USRLEVEL_2, usrlevel2Vals);

            String usrlevel3Str = boardDumpLevelCfg.getUsrlevel3();
            List<String> usrlevel3Vals = ParamUtil.parseParam(usrlevel3Str);
            paramValueMap.put(USRLEVEL_3, usrlevel3Vals);

            String usrlevel4Str = boardDumpLevelCfg.getUsrlevel4();
            List<String> usrlevel4Vals = ParamUtil.parseParam(usrlevel4Str);
            paramValueMap.put(USRLEVEL_4, usrlevel4Vals);

            String usrlevel5Str = boardDumpLevelCfg.getUsrlevel5();
            List<String> usrlevel5Vals = ParamUtil.parseParam(usrlevel5Str);
            paramValueMap.put(USRLEVEL_5, usrlevel5Vals);
            // size is 7 when the class ID matched (param, functionId and five levels) and 5
            // otherwise. For example, usrlevel1 with values {a,b} and every other list holding one
            // value yields 2 maps. A level with an empty list yields no maps for this entry.
            int size = paramValueMap.size();
            HashMap<String, String> retMap = new HashMap<>(size);
            // A fresh working map is used for each config entry; the recursion fills it one key
            // per level and appends copies to the shared result list.
            ParamDataDictManager.recurGenerateParamList(paramValueList, paramValueMap, 0, size, retMap);
        }
    }
}
