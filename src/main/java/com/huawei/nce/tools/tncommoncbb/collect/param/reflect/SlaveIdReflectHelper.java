/*
 * Computes a reflect-parameter value from the slot id of the current slave. The slot id is read
 * from the platform's slave info. It is handed, together with the configured reflect rule, the
 * parameter name held by the base class and the bound parameter maps, to ReflectParamUtil, which
 * builds the returned list of parameter maps.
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

/**
 * 槽位编号处理类
 * 
 */
public final class SlaveIdReflectHelper extends AbstractReflectHelper {
    /**
     * 构造函数
     *
     * @param cmdCfg 子命令
     * @param paramName 参数名
     * @param reflectRuleCfg 反射计算规则
     */
    public SlaveIdReflectHelper(CollectAtomCfg cmdCfg, String paramName,
        ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    /**
     * 获取反射计算/解析结果
     *
     * @param boardInfo board info
     * @param bindParamValueMap 绑定参数名和数值的Map
     * @param dependCmdMap 依赖命令Map
     * @return 返回计算值Map的List
     */
    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
        List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn {
        // The slot id comes from the platform-wide slave info, not from the boardInfo argument.
        String slaveId = PlatformParamUtil.getSlaveInfo().getSlotId();

        //2.1 获取表达式的值
        String reflectRule = getReflectRuleCfg().getReflectRule();
        // The parameter name and rule were fixed at construction through the base class, so one
        // helper instance always computes the same parameter.
        String paramName = getParamName();
        // ReflectParamUtil does all of the rule evaluation, including how slaveId is used and what
        // the result is for an empty bound list.
        return ReflectParamUtil.getParamReflectValueList(paramName, reflectRule, bindParamValueMap, slaveId);
    }
}
