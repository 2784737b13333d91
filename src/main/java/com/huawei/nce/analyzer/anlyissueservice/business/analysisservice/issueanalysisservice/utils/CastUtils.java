/*
 * Converts loosely typed collections, such as raw lists and maps, into typed ones without
 * unchecked casts. castList copies each element and casts it, castHashMap keeps only entries whose
 * key and value match the given classes, and castClusterMap uses castList to build integer-keyed
 * string lists. Each method returns a new collection and leaves its input unchanged.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施法集合工具类
 */
public final class CastUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(CastUtils.class);

    private CastUtils() {
    }

    /**
     * 施法集合
     *
     * @param obj   被施法的集合
     * @param clazz 集合元素的class
     * @param <T>   施法后的集合元素泛型
     * @return 施法后的集合
     * @throws ClassCastException 施法错误
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        // Any input that is not a List, including null, yields an empty list rather than an error.
        List<T> result = new ArrayList<>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                // Class.cast passes null elements through but throws ClassCastException on the
                // first element of another type, so one mismatched element aborts the whole
                // conversion.
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    /**
     * 施法哈希表
     *
     * @param inputMap   被施法的哈希表
     * @param keyClass   集合元素的键class
     * @param valueClass 集合元素的值class
     * @param <K>        施法后的键泛型
     * @param <V>        施法后的值泛型
     * @return 施法后的哈希表
     */
    public static <K, V> Map<K, V> castHashMap(Map<?, ?> inputMap, Class<K> keyClass, Class<V> valueClass) {
        Map<K, V> resultMap = new HashMap<>();
        inputMap.forEach((key, value) -> {
            // Entries with a null key or value, or with the wrong types, are logged and dropped
            // while the rest are kept; inputMap itself must not be null.
            if (key != null && value != null && keyClass.isAssignableFrom(key.getClass())
                    && valueClass.isAssignableFrom(value.getClass())) {
                resultMap.put(keyClass.cast(key), valueClass.cast(value));
            } else {
                LOGGER.error("cast map error");
            }
        });
        return resultMap;
    }

    /**
     * 特定格式的施法哈希表
     *
     * @param clusterResMap 被施法的哈希表
     * @return 施法后的哈希表
     */
    public static Map<Integer, List<String>> castClusterMap(Map<?, ?> clusterResMap) {
        Map<Integer, List<String>> clusterMap = new HashMap<>();
        clusterResMap.forEach((key, value) -> {
            // The value must be an ArrayList specifically, so other List implementations are
            // logged and skipped; a non-String element inside makes castList throw.
            if (key instanceof Integer && value instanceof ArrayList<?>) {
                clusterMap.put((Integer) key, castList(value, String.class));
            } else {
                LOGGER.error("instance cast error");
            }
        });
        return clusterMap;
    }
}
