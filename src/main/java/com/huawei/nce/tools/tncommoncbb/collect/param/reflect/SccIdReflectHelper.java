/*
 * Reflects a parameter from the slot ID of the SCC board reported by PlatformParamUtil, regardless
 * of the board passed in. ReflectParamUtil.getParamReflectValueList applies the rule and merges
 * that value into the bound list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ReflectParamUtil;

import java.util.List;
import java.util.Map;

public final class SccIdReflectHelper extends AbstractReflectHelper {


    public SccIdReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
                                                           List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn {
        // The SCC info is fetched on every call; nothing is cached in this helper.
        String sccId = PlatformParamUtil.getSccInfo().getSlotId();
        String reflectRule = this.getReflectRuleCfg().getReflectRule();
        String paramName = this.getParamName();
        return ReflectParamUtil.getParamReflectValueList(paramName, reflectRule, bindParamValueMap, sccId);
    }
}
