/*
 * Resolves dump-command parameters by looking up the rule type of each parameter in the data
 * dictionary and handing the names, the board and those types to DumpCmdDictManager, which builds
 * the value maps.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.manager.DumpCmdDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * dump param binder
 *
 */
public class DumpParamBinder implements IParamBinder {
    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        Map<String, ParamRuleType> paramRuleTypeMap = ParamDataDictManager.getRuleType(params);

        // Only the manager call is guarded: a StopCollectExceptiopn ends the item with an empty
        // list after a log line, which is the same convention CommonMapParamBinder follows.
        try {
            return DumpCmdDictManager.getDynamicParams(params, boardInfo, paramRuleTypeMap);
        } catch (StopCollectExceptiopn e) {
            LoggerUtil.logOfCollectItem("collect item stopped");
            return Collections.emptyList();
        }
    }
}
