/*
 * Wraps a String-keyed nested map so that values are put and read by a key sequence, one map level
 * per key. put creates or replaces levels on the way. get walks the same way and returns only
 * non-map leaves, and null otherwise.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class MapTree<T> {
    private Map<String, Object> rootMap;

    public MapTree() {
        rootMap = new HashMap<>();
    }

    /**
     * Keeps the given map itself, so puts write into it.
     */
    MapTree(Map<String, Object> rootMap) {
        this.rootMap = rootMap;
    }

    public Map<String, Object> getMap() {
        return rootMap;
    }

    public void setMap(Map<String, Object> map) {
        this.rootMap = map;
    }

    /**
     * A non-map value on the way is replaced by a new map, e.g. with a→1, put(v, "a", "b") leaves
     * a→{b→v}.
     */
    public void put(T value, String... keys) {
        Map<String, Object> map = rootMap;
        int len = keys.length - 1;
        for (int i = 0; i < len; i++) {
            String key = keys[i];
            Object objValue = map.get(key);
            if (objValue instanceof Map<?, ?>) {
                map = (Map<String, Object>) objValue;
            } else {
                Map<String, Object> subMap = new HashMap<>();
                map.put(key, subMap);
                map = subMap;
            }
        }
        map.put(keys[keys.length - 1], value);
    }

    public T get(String... keys) {
        T result = null;
        Map<String, Object> map = rootMap;
        int len = keys.length - 1;
        for (int i = 0; i < len; i++) {
            String key = keys[i];
            Object objValue = map.get(key);
            if (!(objValue instanceof Map<?, ?>)) {
                map = null;
                break;
            }
            map = (Map<String, Object>) objValue;
        }
        if (null != map) {
            Object objValue = map.get(keys[keys.length - 1]);
            // With a→{b→1}, get("a") is null while get("a", "b") is 1. The unchecked cast means a
            // wrong T fails later, at the caller.
            if (null != objValue && !(objValue instanceof Map<?, ?>)) {
                result = (T) objValue;
            }
        }
        return result;
    }

    public Optional<T> getOptional(String... keys) {
        return Optional.ofNullable(get(keys));
    }

    @Override
    public String toString() {
        return "MapTree{" +
            "rootMap=" + rootMap +
            '}';
    }
}
