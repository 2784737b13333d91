/*
 * Stand-in for the platform SDK's MapUtil (com.misara.cbb.sdk.collection, outside code): compares an
 * old map with a new one: left = entries only in the new map (to add), middle = entries only in
 * the old map (to delete), right = entries in both whose value changed (with the new value).
 */
package com.misara.cbb.sdk.collection;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;

public final class MapUtil {
    private MapUtil() {
    }

    public static <K, V> Triple<Map<K, V>, Map<K, V>, Map<K, V>> compareMap(Map<K, V> oldMap, Map<K, V> newMap) {
        Map<K, V> added = new HashMap<>();
        Map<K, V> removed = new HashMap<>();
        Map<K, V> changed = new HashMap<>();
        Map<K, V> before = oldMap == null ? new HashMap<>() : oldMap;
        Map<K, V> after = newMap == null ? new HashMap<>() : newMap;
        for (Map.Entry<K, V> e : after.entrySet()) {
            if (!before.containsKey(e.getKey())) {
                added.put(e.getKey(), e.getValue());
            } else if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                changed.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<K, V> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                removed.put(e.getKey(), e.getValue());
            }
        }
        return new ImmutableTriple<>(added, removed, changed);
    }
}
