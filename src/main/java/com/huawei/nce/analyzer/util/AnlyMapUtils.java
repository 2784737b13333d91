package com.huawei.nce.analyzer.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 功能简述<br>
 * Map工具类: empty checks, typed reads of a key-value row, and nested values created on first use
 *
 */
public final class AnlyMapUtils {
    private AnlyMapUtils() {
    }

    /**
     * is Empty
     *
     * @param map the map
     * @return true when the map is null or holds no entry
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * the value of a key as a string
     *
     * @param key the key
     * @param map the key-value row
     * @return the value as a string, null when the map or the value is absent
     */
    public static String getStr(String key, Map<String, Object> map) {
        return getStr(key, map, null);
    }

    /**
     * the value of a key as a string
     *
     * @param key the key
     * @param map the key-value row
     * @param defaultValue returned when the map or the value is absent
     * @return the value as a string
     */
    public static String getStr(String key, Map<String, Object> map, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        return AnlyStringUtils.valueOf(map.get(key), defaultValue);
    }

    /**
     * the value of a key as an integer
     *
     * @param key the key
     * @param map the key-value row
     * @param defaultValue returned when the map or the value is absent or not a whole number
     * @return the value as an integer
     */
    public static Integer getInteger(String key, Map<String, Object> map, Integer defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * the map held under a key, put there empty first when absent
     *
     * @param map the outer map
     * @param key the key
     * @param <K> outer key type
     * @param <K2> inner key type
     * @param <V> inner value type
     * @return the inner map
     */
    public static <K, K2, V> Map<K2, V> getValueMapAndCreateIfAbsent(Map<K, Map<K2, V>> map, K key) {
        return map.computeIfAbsent(key, k -> new HashMap<>());
    }

    /**
     * the set held under a key, put there empty first when absent
     *
     * @param map the outer map
     * @param key the key
     * @param <K> key type
     * @param <V> element type
     * @return the set
     */
    public static <K, V> Set<V> getValueSetAndCreateIfAbsent(Map<K, Set<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    /**
     * adds a value to the list held under a key, put there empty first when absent
     *
     * @param map the map of lists
     * @param key the key
     * @param value the value added
     * @param <K> key type
     * @param <V> element type
     */
    public static <K, V> void putAndCreateListIfAbsent(Map<K, List<V>> map, K key, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
}
