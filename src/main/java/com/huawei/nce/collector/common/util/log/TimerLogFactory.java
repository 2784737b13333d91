/*
 * Gives out one TimerLogger per class name, caching each in a concurrent map. Every caller asking
 * for the same name therefore shares one repeat counter set and one timer.
 */
package com.huawei.nce.collector.common.util.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Log产生工厂类，通过增加缓存机制优化Log
 */
public final class TimerLogFactory {
    private static final TimerLogFactory FACTORY = new TimerLogFactory();

    private final ConcurrentMap<String, TimerLogger> instances = new ConcurrentHashMap<>();

    private TimerLogFactory() {
    }

    /**
     * 限定返回TimerLogger实例
     *
     * @param clazz clazz
     * @return TimerLogger
     */
    public static TimerLogger getLogger(Class<?> clazz) {
        return FACTORY.getInstance(clazz.getName());
    }

    /**
     * 限定返回TimerLogger实例
     *
     * @param name name
     * @return TimerLogger
     */
    public TimerLogger getInstance(String name) {
        // computeIfAbsent creates a logger at most once per name, even under concurrent calls;
        // later calls get the cached instance.
        return instances.computeIfAbsent(name, k -> new TimerLogger(name));
    }
}
