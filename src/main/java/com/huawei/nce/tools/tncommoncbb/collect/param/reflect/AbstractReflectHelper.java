/*
 * Base for parameter reflection helpers. It holds the collect atom config, the name of the
 * parameter being reflected and its reflect rule, and routes the interface entry point to the
 * subclass's getParamReflectValues. Subclasses read these three values through the getters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;

import java.util.List;
import java.util.Map;

/**
 * 参数反射接口
 */
public abstract class AbstractReflectHelper implements IReflectHelper {
    private CollectAtomCfg cmdCfg;
    private String paramName;
    private ReflectRuleCfg reflectRuleCfg;

    public AbstractReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        this.cmdCfg = cmdCfg;
        this.paramName = paramName;
        this.reflectRuleCfg = reflectRuleCfg;
    }

    /**
     * Only delegates, so each reflect type's behaviour lives in its subclass.
     */
    @Override
    public List<Map<String, String>> reflectParamValues(BoardInfo boardInfo, List<Map<String, String>> bindParamValueMap,
                                                        Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn {
        return this.getParamReflectValues(boardInfo, bindParamValueMap, dependCmdMap);
    }

    /**
     * Receives the value maps bound so far and returns the list after this parameter's values are
     * applied. It may stop collection by throwing StopCollectExceptiopn.
     */
    public abstract List<Map<String, String>> getParamReflectValues(
        BoardInfo boardInfo, List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap)
        throws StopCollectExceptiopn;

    public CollectAtomCfg getCmdCfg() {
        return cmdCfg;
    }

    public String getParamName() {
        return paramName;
    }

    public ReflectRuleCfg getReflectRuleCfg() {
        return reflectRuleCfg;
    }

    public void setCmdCfg(CollectAtomCfg cmdCfg) {
        this.cmdCfg = cmdCfg;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setReflectRuleCfg(ReflectRuleCfg reflectRuleCfg) {
        this.reflectRuleCfg = reflectRuleCfg;
    }

}
