package com.huawei.nce.pure.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Helpers for maps of collections.
 */
public final class CollectionTools {
    private static final String KEY_SEPARATOR = "_";

    private CollectionTools() {
    }

    /**
     * The list of the key, put in first (empty) when the map has none.
     */
    public static <K, V> List<V> computeListIfAbsent(Map<K, List<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /**
     * The set of the key, put in first (empty) when the map has none.
     */
    public static <K, V> Set<V> computeSetIfAbsent(Map<K, Set<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    /**
     * One key of several values: their texts joined by "_", e.g. [1011, 900] gives "1011_900".
     */
    public static String getKey(Collection<?> parts) {
        return parts.stream().map(String::valueOf).collect(Collectors.joining(KEY_SEPARATOR));
    }
}
