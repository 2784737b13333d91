/*
 * Maps the reflect type in a rule config to the helper that computes the parameter's values. Each
 * call creates a new helper from the same three arguments.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ReflectTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;

/**
 * 工厂获取参数反射实现类
 */
public final class ParamReflectHelperFactory {

    private ParamReflectHelperFactory() {

    }

    public static IReflectHelper getReflectHelperByType(CollectAtomCfg cmdCfg, String paramName,
                                                        ReflectRuleCfg reflectRuleCfg) {
        // The rule must carry a reflect type, because switching on a null enum throws
        // NullPointerException.
        ReflectTypeEnum reflectType = reflectRuleCfg.getReflectType();
        switch (reflectType) {
            case BOARD_TYPE:
                // 板卡类型反射
                return new BoardTypeReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case BOARD_ID:
                // 板卡ID反射
                return new BoardIdReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case SCC_ID:
                return new SccIdReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case SLAVE_ID:
                return new SlaveIdReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case VALUE_COLLECTION:
                return new ValueCollectionReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case CMD_DEPENDENCY:
                return new CmdDependencyReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            case PARAM_DEPENDENCY:
                return new ParamDependencyReflectHelper(cmdCfg, paramName, reflectRuleCfg);
            // Any enum constant not listed above falls through to the condition helper.
            default :
                return new ParamConditionReflectHelper(cmdCfg, paramName, reflectRuleCfg);
        }
    }
}
