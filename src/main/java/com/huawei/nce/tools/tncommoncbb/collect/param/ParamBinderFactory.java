/*
 * Maps each parameter rule type to the binder class that handles it, and creates a new binder for
 * each request. The class table is filled once in a static block; FeatureDumpParamBinder and
 * DumpParamBinder are each registered for two types. A type without an entry, or a failure to
 * construct the chosen class, falls back to a CommonMapParamBinder.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ParamRuleType;

import java.util.HashMap;
import java.util.Map;

/**
 * ParamBinder工厂，根据{@link ParamRuleType}生产ParamBinder
 *
 */
public final class ParamBinderFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamBinderFactory.class);

    /**
     * 参数binder缓存
     */
    private static final Map<ParamRuleType, Class<? extends IParamBinder>> BINDER_CACHE = new HashMap<>();

    static {
        BINDER_CACHE.put(ParamRuleType.PLATFORM, PlatformParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.BOARD, BoardParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.BOARDDUMP, DumpParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.BOARDDUMPLEVEL, DumpParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.CMDDEPENDENCY, CmdDependencyParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.REFLECT, ReflectParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.CUSTOM, CustomParamBinder.class);
        // Both feature dump types share one binder, which picks its path from each parameter's own
        // rule type.
        BINDER_CACHE.put(ParamRuleType.FEATUREDUMP, FeatureDumpParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.FEATUREDUMPLEVEL, FeatureDumpParamBinder.class);
        BINDER_CACHE.put(ParamRuleType.COMMONMAP, CommonMapParamBinder.class);
    }

    private ParamBinderFactory() {
    }

    /**
     * 获取指定参数绑定器
     *
     * @param paramRuleType 参数类型
     * @return 实现了IParamBinder接口的参数绑定器
     */
    public static IParamBinder buildParamBinder(ParamRuleType paramRuleType) {
        // A null type also gets null back from HashMap.get and therefore ends in the fallback.
        Class<? extends IParamBinder> binderClass = BINDER_CACHE.get(paramRuleType);
        if (binderClass == null) {
            return new CommonMapParamBinder();
        }
        try {
            // Reflection needs an accessible no-argument constructor; each call returns a new
            // instance, so no binder object is shared between callers.
            return binderClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("try to instance param binder failed since exception:", e);
            return new CommonMapParamBinder();
        }
    }
}
