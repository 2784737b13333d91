/*
 * Expands a group of command parameters into lists of parameter-value maps, using rows from a rule
 * file held in ConfigMangerCache. bindParams picks the rule file from the first parameter's
 * dictionary rule. getParamValueMap then drops rows whose collectAtomId, device type or MML
 * command do not match. A row with a board (passed in, or resolved from a platform-type "$"
 * reference) is expanded once for each matched board whose precheck passes, and duplicate maps are
 * dropped; a row with no board is expanded once. Each parameter's configured string is split on
 * "&" into static, "$"-dynamic or embedded-variable parts, and ParamUtil merges the value lists
 * into maps.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskBoardChecker;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskyCmdChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonMapParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamFormatUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Common Map Param Binder
 *
 */
public class CommonMapParamBinder implements IParamBinder {
    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        // With no parameters there is no first parameter to choose a rule file, so the result is
        // empty at once.
        if (CollectionUtils.isEmpty(params)) {
            return Collections.emptyList();
        }

        // The whole group is resolved against the rule file of the first parameter only, and the
        // other parameters are read as further keys of the same rows.
        DictRules paramRule = ParamDataDictManager.getDictRulesByParam(params.get(0));
        if (paramRule == null) {
            return Collections.emptyList();
        }

        List<Map<String, String>> paramConfigValueMapList = ConfigMangerCache.getInstance().getCommonMapParamConfig(
            paramRule.getRuleFilePath());
        // A StopCollectExceptiopn thrown anywhere in the expansion discards every map built so far
        // for this item, so the caller gets an empty list rather than a partial one.
        try {
            return getParamValueMap(params, cmdCfg, boardInfo, dependCmdMap, paramConfigValueMapList);
        } catch (StopCollectExceptiopn e) {
            LoggerUtil.logOfCollectItem("collect item stopped");
            return Collections.emptyList();
        }
    }

    private List<Map<String, String>> getParamValueMap(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap, List<Map<String, String>> paramConfigValueMapList)
        throws StopCollectExceptiopn {
        // Results keep row order, and a row rejected by any filter adds nothing.
        List<Map<String, String>> paramValueResultMapList = new ArrayList<>();
        for (Map<String, String> configValueMap : paramConfigValueMapList) {
            // A row without a collectAtomId key applies to every collection item; a row that has
            // one is kept only when it equals the command's id.
            String collectAtomId = configValueMap.get("collectAtomId");
            // the parameter do not match the collection item
            if (collectAtomId != null && !StringUtils.equals(cmdCfg.getCollectAtomId(), collectAtomId)) {
                continue;
            }

            // The device-type test comes before the MML check, so a row for another device type is
            // skipped whatever its command says.
            if (!CommonMapParamUtil.isDeviceTypeMatched(configValueMap)) {
                continue;
            }

            // Same rule as collectAtomId: a missing mmlCmd key matches any command.
            String mmlCmd = configValueMap.get("mmlCmd");
            // the parameter do not match the collection item
            if (mmlCmd != null && !StringUtils.equals(cmdCfg.getMmlCmd(), mmlCmd)) {
                continue;
            }

            // boardList could be platform param; boardlist could be carried from parent
            List<BoardInfo> boardInfoList = getBoardListFromParamConfig(params, configValueMap, cmdCfg, boardInfo);

            // for those parameters which do not depend on platform
            if (CollectionUtils.isEmpty(boardInfoList)) {
                // An empty board list means boardInfo was null, because a non-null board always
                // comes back as a one-element list; these results are appended without the
                // duplicate check.
                List<Map<String, String>> cmdParamMapList = handleParamGroup(params, configValueMap, cmdCfg, boardInfo,
                    dependCmdMap);
                paramValueResultMapList.addAll(cmdParamMapList);
                continue;
            }

            // A missing condition becomes the empty string before it reaches the precheck.
            String condition = configValueMap.getOrDefault("condition", "");
            // Each board must match the row and pass the condition for its slot. Results are
            // merged across boards, so if two boards both yield {port=0} from a static value, the
            // map is kept once.
            for (BoardInfo singleBoard : boardInfoList) {
                String slotId = singleBoard.getSlotId();
                if (CommonMapParamUtil.isBoardMatched(singleBoard, configValueMap)) {
                    if (CollectionPreChecker.isPreCheckPass(condition, slotId)) {
                        List<Map<String, String>> singleResultMapList = handleParamGroup(params, configValueMap, cmdCfg,
                            singleBoard, dependCmdMap);
                        deduplicatedResult(paramValueResultMapList, singleResultMapList);
                    }
                }
            }
        }
        return paramValueResultMapList;
    }

    private void deduplicatedResult(List<Map<String, String>> paramValueResultMapList,
        List<Map<String, String>> singleResultMapList) {
        // A null target list is left untouched and nothing is added.
        if (CollectionUtils.isEmpty(singleResultMapList) || paramValueResultMapList == null) {
            return;
        }

        // Equality is Map.equals against everything already in the target, including maps added
        // earlier in this same loop, so duplicates inside singleResultMapList are also dropped and
        // first-seen order is kept.
        for (Map<String, String> resultMap : singleResultMapList) {
            boolean isNeededResult = true;
            for (Map<String, String> paramValueResultMap : paramValueResultMapList) {
                if (resultMap.equals(paramValueResultMap)) {
                    isNeededResult = false;
                    break;
                }
            }
            if (isNeededResult) {
                paramValueResultMapList.add(resultMap);
            }
        }
    }

    // parameters in the same group
    private List<Map<String, String>> handleParamGroup(List<String> params, Map<String, String> configValueMap,
        CollectAtomCfg cmdCfg, BoardInfo boardInfo, Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn {
        // Each parameter's value list is folded into the accumulated maps by
        // ParamUtil.combineParamValueMap, starting from an empty list and following the order of
        // params.
        List<Map<String, String>> cmdParamMapList = new ArrayList<>();
        for (String param : params) {
            List<String> paramValueList = getHandledParamValue(param, cmdCfg, boardInfo, dependCmdMap, configValueMap);
            // combine
            cmdParamMapList = ParamUtil.combineParamValueMap(cmdParamMapList, param, paramValueList);
        }
        return cmdParamMapList;
    }

    // boardInfo could be from parent cmd or boardinfo configed in config file
    private List<BoardInfo> getBoardListFromParamConfig(List<String> params, Map<String, String> configValueMap,
        CollectAtomCfg cmdCfg, BoardInfo boardInfo) {
        List<BoardInfo> boardList = new ArrayList<>();

        // A board handed down from the parent command wins outright, and the row's own "$"
        // references are not looked at.
        if (boardInfo != null) {
            boardList.add(boardInfo);
            return boardList;
        }

        // Otherwise the first parameter whose row value starts with "$" and names a PLATFORM-rule
        // parameter supplies the boards, and scanning stops at the first non-empty list. A null
        // result from the lookup is returned as is, and the caller's isEmpty check treats it like
        // an empty list.
        for (String param : params) {
            String paramConfigValue = configValueMap.getOrDefault(param, "");
            if (StringUtils.isEmpty(paramConfigValue) || !StringUtils.startsWith(paramConfigValue, "$")) {
                continue;
            }

            String paramName = CmdParamUtil.removeParamPrefix(paramConfigValue);

            // paramName is the real name
            ParamRuleType ruleType = ConfigMangerCache.getInstance().getRuleTypeByParam(paramName);
            if (ruleType == ParamRuleType.PLATFORM) {
                boardList = PlatformParamBinder.getBoardListByBidParam(paramName, cmdCfg.getCollectAtomId(), null);
            }

            if (CollectionUtils.isNotEmpty(boardList)) {
                return boardList;
            }
        }
        return boardList;
    }

    // the parameter may be static param e.g. 0,1 or dynamic e.g. $boardBids
    // the paramName is the real one, without "$"
    private List<String> getHandledParamValue(String paramName, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap, Map<String, String> configValueMap) throws StopCollectExceptiopn {
        List<String> cmdParamValueList = new ArrayList<>();
        // A parameter that is absent from the row, or empty in it, still contributes exactly one
        // value, the empty string, rather than an empty list.
        String originalParamValue = configValueMap.getOrDefault(paramName, "");
        if (StringUtils.isEmpty(originalParamValue)) {
            cmdParamValueList.add(originalParamValue);
            return cmdParamValueList;
        }

        String realParam = originalParamValue;
        // a value wrapped in brackets holds several params
        if (originalParamValue.startsWith("[") && originalParamValue.endsWith("]")) {
            realParam = originalParamValue.substring(1, originalParamValue.length() - 1);
        }

        // support different params such as 12&13&14,or $boards&13&14
        String[] paramArray = realParam.split("&");
        for (String singleParam : paramArray) {
            List<String> singleParamValueList;
            // The embedded-variable test runs first, so a part like "slot=$slot" reaches
            // handleVariableInParam, and the generic "$" branch only sees parts that test rejects.
            if (CmdParamUtil.isVariableInParam(singleParam)) {
                singleParamValueList = handleVariableInParam(singleParam, cmdCfg, boardInfo, dependCmdMap,
                    configValueMap);
            } else if (singleParam.contains("$")) {
                singleParamValueList = CommonMapParamUtil.handleDynamicParam(singleParam, cmdCfg, boardInfo,
                    dependCmdMap);
            } else {
                singleParamValueList = handleStaticParam(paramName, cmdCfg, singleParam);
            }
            cmdParamValueList.addAll(singleParamValueList);
        }
        return cmdParamValueList;
    }

    // handle static param such as "0,1"
    private List<String> handleStaticParam(String paramName, CollectAtomCfg cmdCfg, String singleParam) {
        List<String> singleParamValueList = new ArrayList<>();
        // When the parameter name ends in "bid" (ignoring case) and the command is flagged risky,
        // a static bid is kept only if RiskBoardChecker approves it. Otherwise the part yields an
        // empty list and adds no value.
        if (StringUtils.endsWithIgnoreCase(paramName, "bid")
            && RiskyCmdChecker.isRiskCmd(cmdCfg.getMmlCmd())) {
            boolean bidSafeToExecute = RiskBoardChecker.isBidSafeToExecute(singleParam);
            if (bidSafeToExecute) {
                singleParamValueList.add(singleParam);
            }
        } else {
            singleParamValueList.add(singleParam);
        }
        return singleParamValueList;
    }

    // parameters in one param separated with string such as slot=$slot,bid=$bid
    private List<String> handleVariableInParam(String param, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap, Map<String, String> configValueMap) throws StopCollectExceptiopn {
        // get all dynamic param
        List<String> allDynamicParam = CmdParamUtil.getAllDynamicParam(param);
        // Maps of variable values are built up here; reflect-type variables are set aside in
        // reflectParams and filled in later on each formatted string.
        List<Map<String, String>> allParamValueMapList = new ArrayList<>();
        List<String> dynamicParams = new ArrayList<>();
        List<String> reflectParams = new ArrayList<>();
        for (String singleDynamicParam : allDynamicParam) {
            // need remove "$"
            String paramName = CmdParamUtil.removeParamPrefix(singleDynamicParam);
            // reflect param will be handled later
            ParamRuleType ruleType = ConfigMangerCache.getInstance().getRuleTypeByParam(paramName);
            // reflect param not join in the group
            if (ruleType == ParamRuleType.REFLECT) {
                reflectParams.add(singleDynamicParam);
                continue;
            }

            // The variable is recorded for substitution even when its values were already
            // gathered, so getFullParamValue still replaces it.
            dynamicParams.add(singleDynamicParam);

            // if the params has been handled, no need do again
            if (!ParamUtil.isParamNeedHandle(paramName, allParamValueMapList)) {
                continue;
            }

            List<Map<String, String>> singleParamValueList = new ArrayList<>();
            // COMMONMAP values come from the current row, and handleCMParam fills the list it is
            // given; every other rule type returns a fresh list from handleOtherParam.
            if (ruleType == ParamRuleType.COMMONMAP) {
                CommonMapParamUtil.handleCMParam(configValueMap, paramName, singleParamValueList);
            } else {
                singleParamValueList = CommonMapParamUtil.handleOtherParam(cmdCfg, boardInfo, dependCmdMap, paramName,
                    ruleType);
            }
            // combine
            allParamValueMapList = ParamUtil.combineParamValueMap(allParamValueMapList, singleParamValueList);
        }

        // full the param
        List<String> cmdParamValueList = new ArrayList<>();
        // Each combined map is substituted into the template; for "slot=$slot,bid=$bid" and the
        // map {slot=1, bid=3}, this gives one full value string.
        if (CollectionUtils.isNotEmpty(allParamValueMapList)) {
            for (Map<String, String> singleValueMap : allParamValueMapList) {
                String cmdName = cmdCfg.getMmlCmd();
                String fullParamValue = ParamFormatUtil.getFullParamValue(cmdName, singleValueMap, param, dynamicParams);
                // discarded values are skipped
                if (StringUtils.equals(fullParamValue, "DISCARDED_VALUE")) {
                    continue;
                }

                // When reflect variables remain, the partly filled string is bound again by a new
                // ReflectParamBinder, and fillCmdParamList adds the values it produces.
                if (CollectionUtils.isNotEmpty(reflectParams)) {
                    List<String> paramList = new ArrayList<>();
                    paramList.add(fullParamValue);
                    List<Map<String, String>> fullValueMapList = new ReflectParamBinder().bindParams(paramList, cmdCfg,
                        boardInfo, dependCmdMap);
                    CommonMapParamUtil.fillCmdParamList(param, cmdParamValueList, fullParamValue, fullValueMapList);
                } else {
                    cmdParamValueList.add(fullParamValue);
                }
            }
        } else {
            // If no non-reflect variable yielded any map, for example when every variable is
            // reflect-type, the raw parameter goes straight to handleReflectParamValue.
            CommonMapParamUtil.handleReflectParamValue(param, cmdCfg, boardInfo, dependCmdMap, cmdParamValueList);
        }
        return cmdParamValueList;
    }

}
