/*
 * Supplies the complete map that DataCache swaps in on each reload.
 */
package com.huawei.nce.pure.sdk.cache;

import java.util.Map;

/**
 * 数据load
 *
 */
public interface DataCacheLoader<K, V> {

    Map<K, V> load();

}
