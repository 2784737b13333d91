package com.huawei.nce.collector.source;

import java.util.Set;

/**
 * Cache
 *
 * @param <V> Value
 */
public interface ICache<V> {
    /**
     * Get Value
     *
     * @param string key string
     * @return Value
     */
    V get(String string);

    /**
     * Returns the key strings of the cached entries, which can then be passed to get().
     */
    Set<String> keys();
}
