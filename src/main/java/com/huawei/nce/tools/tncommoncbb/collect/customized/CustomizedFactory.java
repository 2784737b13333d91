/*
 * Maps each CCP type to an executor class in a static table filled once when the class loads.
 * buildCCPExecutor creates a fresh instance by reflection on every call. A type not in the table,
 * or a class whose instantiation fails with InstantiationException or IllegalAccessException,
 * falls back to UnknownExecutor, so the method never returns null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CCPTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * CCP工厂
 *
 */
public final class CustomizedFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CustomizedFactory.class);

    private static final Map<CCPTypeEnum, Class<? extends ICCPExecutor>> EXECUTOR_CACHE = new HashMap<>();

    static {
        EXECUTOR_CACHE.put(CCPTypeEnum.DEMO, Demo.class);
        EXECUTOR_CACHE.put(CCPTypeEnum.CASE_20013042, APSIDRemainCheckExecutor.class);
        EXECUTOR_CACHE.put(CCPTypeEnum.CASE_150000142, ServiceInterruptionCheckExecutor.class);
    }

    private CustomizedFactory() {

    }

    /**
     * 构建CCPExecutor
     *
     * @param ccpType ccp类型
     * @return ICCPExecutor
     */
    public static ICCPExecutor buildCCPExecutor(CCPTypeEnum ccpType) {
        Class<? extends ICCPExecutor> binderClass = EXECUTOR_CACHE.get(ccpType);
            if (binderClass == null) {
                return new UnknownExecutor();
            }
        try {
            // A new instance per call means no executor state survives between runs. The class
            // needs an accessible no-argument constructor; otherwise the catch returns
            // UnknownExecutor.
            return binderClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            LOGGER.error("try to instance CCP executor failed since exception:", e);
            return new UnknownExecutor();
        }
    }
}
