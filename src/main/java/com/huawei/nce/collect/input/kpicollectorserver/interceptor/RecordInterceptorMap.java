/*
 * Process-wide registry of interceptor managers keyed by record ID. Adding an ID that is already
 * present replaces its manager. clearInterceptorManager empties the registry, after which every
 * lookup returns null until managers are added again.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 拦截器管理器
 *
 */
public final class RecordInterceptorMap {
    private static final Map<Integer, InterceptorManager> MANAGER_MAP = new ConcurrentHashMap<>();

    private RecordInterceptorMap() {
    }

    public static void addInterceptorManager(int recordIdentification, InterceptorManager interceptorManager) {
        MANAGER_MAP.put(recordIdentification, interceptorManager);
    }

    public static InterceptorManager getInterceptorManager(int recordIdentification) {
        return MANAGER_MAP.get(recordIdentification);
    }

    public static void clearInterceptorManager() {
        MANAGER_MAP.clear();
    }
}
