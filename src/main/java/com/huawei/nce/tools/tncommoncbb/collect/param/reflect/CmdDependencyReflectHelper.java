/*
 * Resolves a parameter from the output of the commands it depends on. It first checks that the
 * parameter has dict rules. It then strips the prefix from each colon-separated target parameter
 * and lets CmdDependencyParamBinder build value maps from dependCmdMap. An optional
 * colon-separated reflect rule then edits those maps in place. Each rule entry has the form
 * key=range(start~end) and cuts the key's value to characters start through end inclusive.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.CmdDependencyParamBinder;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 依赖指令反射逻辑
 *
 */
public final class CmdDependencyReflectHelper extends AbstractReflectHelper {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdDependencyReflectHelper.class);

    public CmdDependencyReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
                                                           List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn {
        String param = this.getParamName();
        // The dict rules are only checked for presence; without them the parameter is not
        // configured and yields an empty list.
        DictRules dictRules = ParamDataDictManager.getDictRulesByParam(param);
        if (dictRules == null) {
            LOGGER.error("variable in param binder get param {} rule config failed!", param);
            return Collections.emptyList();
        }
        ReflectRuleCfg reflectRuleCfg = this.getReflectRuleCfg();
        String targetParam = reflectRuleCfg.getTargetParam();
        // A target such as "p1:p2" gives two names, each passed through removeParamPrefix before
        // binding.
        String[] targetParamArr = targetParam.split(":");
        List<String> paramList = new ArrayList<>();
        for (String eachTargetParam : targetParamArr) {
            String paramWithOutPrefix = CmdParamUtil.removeParamPrefix(eachTargetParam);
            paramList.add(paramWithOutPrefix);
        }
        CollectAtomCfg cmdCfg = this.getCmdCfg();
        List<Map<String, String>> paramValueList = new CmdDependencyParamBinder().bindParams(paramList, cmdCfg,
            boardInfo, dependCmdMap);
        String reflectRule = reflectRuleCfg.getReflectRule();
        // With no rule, the binder's maps are returned unchanged.
        if (StringUtils.isEmpty(reflectRule)) {
            return paramValueList;
        }
        String[] reflectRuleArr = reflectRule.split(":");
        for (String eachReflectRule : reflectRuleArr) {
            // An index of 0 or below rejects entries with no "=" (-1) or an empty key (0); each
            // one is logged and skipped, and later entries are still applied.
            int index = eachReflectRule.indexOf("=");
            if (index <= 0) {
                LOGGER.error("reflectRule {} of targetParam {} cann't be parsed", eachReflectRule, targetParam);
            } else {
                updateParamValueList(paramList, paramValueList, eachReflectRule, index);
            }
        }
        return paramValueList;
    }

    /**
     * Applies one key=method(args) entry to every bound map. Keys that are not among the target
     * names are ignored, and only the method "range" (case-insensitive) has an effect.
     */
    private void updateParamValueList(List<String> paramList, List<Map<String, String>> paramValueList,
                                      String eachReflectRule, int index) {
        String paramKey = eachReflectRule.substring(0, index);
        if (!paramList.contains(paramKey)) {
            return;
        }
        String dependentKey = eachReflectRule.substring(index + 1);
        int leftBracesIndex = dependentKey.indexOf("(");
        int rightBracesIndex = dependentKey.lastIndexOf(")");
        // Requires "(" after at least one character of method name, and a ")".
        if (leftBracesIndex <= 0 || rightBracesIndex <= 0) {
            return;
        }
        String methodName = dependentKey.substring(0, leftBracesIndex);
        if (StringUtils.equalsIgnoreCase("range", methodName)) {
            String dependExp = dependentKey.substring(leftBracesIndex + 1, rightBracesIndex);
            // The arguments split on "~" must give exactly two parts, each digits only, so signs
            // and spaces inside a number are rejected.
            String[] indexArr = dependExp.split("~");
            if (2 != indexArr.length) {
                return;
            }
            String startIndex = indexArr[0].trim();
            String endIndex = indexArr[1].trim();
            if (!StringUtils.isNumeric(startIndex) || !StringUtils.isNumeric(endIndex)) {
                return;
            }
            int startIndexInt = Integer.parseInt(startIndex);
            int endIndexInt = Integer.parseInt(endIndex);
            for (Map<String, String> paramValueMap : paramValueList) {
                String paramValue = paramValueMap.get(paramKey);
                // With range(0~2) on "ABCDEF", substring(0, 3) gives "ABC"; the +1 makes the end
                // index inclusive. If a value is too short, processing stops at that map and later
                // maps keep their full values.
                if (startIndexInt > paramValue.length() || endIndexInt + 1 > paramValue.length()) {
                    return;
                }
                paramValue = paramValue.substring(startIndexInt, endIndexInt + 1);
                paramValueMap.put(paramKey, paramValue);
            }
        }
    }

}
