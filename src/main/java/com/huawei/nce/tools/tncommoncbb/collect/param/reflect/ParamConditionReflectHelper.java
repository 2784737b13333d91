/*
 * Delegates to RuleCfgParseUtil.getValueListFromRule with the parameter name, its reflect rule and
 * the bound value list. The board and dependent command output are not used.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.RuleCfgParseUtil;

import java.util.List;
import java.util.Map;

/**
 * 参数反射逻辑
 *
 */
public final class ParamConditionReflectHelper extends AbstractReflectHelper {

    public ParamConditionReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    /**
     * Same delegation as the parameter-dependency helper; the two differ only in which reflect
     * type the factory maps to them.
     */
    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
                                                           List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap) {
        return RuleCfgParseUtil.getValueListFromRule(this.getParamName(), this.getReflectRuleCfg().getReflectRule(),
            bindParamValueMap);
    }
}
