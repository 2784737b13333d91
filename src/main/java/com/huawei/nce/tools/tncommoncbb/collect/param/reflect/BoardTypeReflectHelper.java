/*
 * Derives a single value for the parameter, either from the current board's slot ID or from the
 * rule text. It appends that value as a one-entry map to the bound list, which is changed in place
 * and returned.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板卡类型反射
 *
 */
public final class BoardTypeReflectHelper extends AbstractReflectHelper {

    public BoardTypeReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
                                                           List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap) {
        ReflectRuleCfg reflectRuleCfg = this.getReflectRuleCfg();
        String reflectRule = reflectRuleCfg.getReflectRule();
        String targetParam = reflectRuleCfg.getTargetParam();
        // Without a board the slot ID stays empty, and that empty value still goes through the
        // branches below.
        String slotId = "";
        if (boardInfo != null) {
            slotId = boardInfo.getSlotId();
        }
        String paramValue;
        // If the rule equals the target parameter, the raw slot ID is used. A "hex(" prefix
        // selects toHexBid and a "dec2Hex(" prefix selects dectoHexBid. Any other rule is a
        // literal with its square brackets stripped, so "[ABC]" gives "ABC".
        if (targetParam.equals(reflectRule)) {
            paramValue = slotId;
        } else if (reflectRule.startsWith("hex(")) {
            paramValue = ParamSlotIdUtil.toHexBid(slotId);
        } else if (reflectRule.startsWith("dec2Hex(")) {
            paramValue = ParamSlotIdUtil.dectoHexBid(slotId);
        } else {
            paramValue = reflectRule.replace("[", "").replace("]", "");
        }
        // "NA" leaves the list unchanged, so the parameter gets no value.
        if ("NA".equals(paramValue)) {
            return bindParamValueMap;
        }
        Map<String, String> paramValueMap = new HashMap<>();
        String paramName = this.getParamName();
        paramValueMap.put(paramName, paramValue);
        // Added as its own map instead of being merged into the existing maps.
        bindParamValueMap.add(paramValueMap);
        return bindParamValueMap;
    }
}
