package com.huawei.nce.collector.source;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An extension {@link java.util.LinkedHashMap} which can be used
 * to hold too much data in the cache.
 * specify {@link #maxEntries}, when the key of large data size if full,
 * remove eldest entry
 *
 * @param <K> key type
 * @param <V> value type
 */
public class FixedSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = 2271833548149944831L;

    private final static float DEFAULT_LOAD_FACTOR = 0.75f;

    private static final int SHIFT_LEFT_FOUR_PLACES = 4;

    private static final int DEFAULT_INITIAL_CAPACITY = 1 << SHIFT_LEFT_FOUR_PLACES;

    private final int maxEntries;

    /**
     * With accessOrder true the eldest entry is the least recently accessed one. With false it is
     * the first inserted one. A maxEntries of 0 or less empties the map after every put.
     */
    public FixedSizeLinkedHashMap(final int maxEntries, final boolean accessOrder) {

        //  the super() of LinkedHashMap sets the initial & load factor
        super(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR, accessOrder);
        this.maxEntries = maxEntries;
    }

    /**
     * Called after each insert and removes at most one entry. With maxEntries 3, a fourth distinct
     * put removes the eldest.
     */
    @Override
    protected boolean removeEldestEntry(final Map.Entry<K, V> eldest) {

        //  By comparing with maxEntries, we can determine if this
        //  map should try to get rid of the eldest entry.
        return size() > maxEntries;
    }
}
