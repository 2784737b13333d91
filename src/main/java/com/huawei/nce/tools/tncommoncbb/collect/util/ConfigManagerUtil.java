package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;

import java.util.Locale;

/**
 * configuration manager util
 */
public final class ConfigManagerUtil {
    private ConfigManagerUtil() {
    }

    /**
     * generate param map key
     *
     * @param paramConfigItem param configuration item
     * @return key configuration key
     **/
    public static String generateParamMapKey(DictRules paramConfigItem) {
        return getParamMapKey(paramConfigItem.getFunctionModule(), paramConfigItem.getProductGroup(),
            paramConfigItem.getParamKey());
    }

    /**
     * get param map key
     *
     * @param functionModule function module enumeration
     * @param productFamilyEnum product family enumeration
     * @param paramName parameter name
     * @return key configuration key
     **/
    public static String getParamMapKey(FunctionModuleEnum functionModule, ProductFamilyEnum productFamilyEnum,
        String paramName) {
        // The key has the form MODULE_FAMILY_paramName. Module and family are upper-cased with the
        // English locale so the key does not vary with the default locale; paramName keeps its
        // case.
        return functionModule.getFunctionModule().toUpperCase(Locale.ENGLISH) + "_" + productFamilyEnum.getProductFamily()
            .toUpperCase(Locale.ENGLISH) + "_" + paramName;
    }

    /**
     * get collect atom cache key
     *
     * @param taskId task id
     * @param collectItemId collect item id
     * @return collect atom cache key
     **/
    public static String getCollectAtomCacheKey(String taskId, String collectItemId) {
        // The parts are joined with "_", e.g. task "t1" and item "c2" give "t1_c2".
        return taskId + "_" + collectItemId;
    }

    /**
     * the method for calc board cache key with context cache
     *
     * @param atomId atom id
     * @return cache key
     */
    public static String getBoardCacheKeyByContextCache(String atomId) {
        // Task, NE and collect item come from ContextCache, so the key follows the context current
        // at call time. atomId is appended after "_".
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        return CommonCmdResultUtil.getTaskNeCollectId(taskId, neId, collectItemId) + "_" + atomId;
    }
}
