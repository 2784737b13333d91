package com.huawei.nce.collect.filter.util.derivative.cache;

import com.huawei.nce.collector.BasicEvent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存指标值
 *
 */
public class DerivativeMetricCache {
    /**
     * Keyed by the flag built by callers; holds the last event seen for each flag so the next one
     * can be diffed against it.
     */
    private final ConcurrentHashMap<String,BasicEvent<?>> eventCash = new ConcurrentHashMap<>();

    /**
     * 返回Cache实例
     * @return 实例
     */
    public static DerivativeMetricCache getInstance() {
        // The holder class is loaded on first call, so the single instance is created lazily
        // without locking.
        return MessageBuilderManagerHolder.instance;
    }

    /**
     * 缓存事件
     * @param flag flag
     * @param event event
     */
    public void cashEvent(String flag,BasicEvent<?> event) {
        // Keeps the first event for a flag; a later call with the same flag is ignored.
        eventCash.putIfAbsent(flag,event);
    }

    /**
     * 获取指定事件
     * @param flag flag
     * @return 事件
     */
    public BasicEvent<?> getCashEvent(String flag) {
        return eventCash.get(flag);
    }

    /**
     * 替换cache中的值
     * @param flag flag
     * @param event event
     * @return 事件
     */
    public BasicEvent<?> replaceEvent(String flag,BasicEvent<?> event) {
        // Updates only a flag that is already present, and returns the previous event or null.
        return eventCash.replace(flag,event);
    }
    private static class MessageBuilderManagerHolder {

        private static DerivativeMetricCache instance = new DerivativeMetricCache();
    }
}
