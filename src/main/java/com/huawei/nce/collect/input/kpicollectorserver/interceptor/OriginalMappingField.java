/*
 * Keeps one process-wide map from original field names to their current names, so field filtering
 * can still find a field after a rename. iniFieldMapping seeds it with each header key mapped to
 * itself. updateFieldMapping records a rename and removeMapping drops an entry. getOriginalNames
 * and getUpdateFieldName read the map back. Nothing here clears the map, so keys seeded by earlier
 * events stay until they are removed.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.flume.Event;

/**
 * Description: 原始字段名之间的映射管理器，维护一张original-update字段名映射表<p>
 * 映射管理的目的是：<p>
 * 当用户在putField中对输入字段名进行类型转换后，使输入数据在经过字段过滤时，依然能够准确保留或剔除对应的原始字段。
 *
 */
public final class OriginalMappingField {
    /**
     * ConcurrentHashMap allows concurrent updates without locking but rejects null keys and
     * values.
     */
    private static Map<String, String> fieldMapping = new ConcurrentHashMap<>();

    private OriginalMappingField() {
    }

    /**
     * 数据进入拦截器后，初始化original-update字段名映射表
     *
     * @param event 数据
     */
    public static void iniFieldMapping(Event event) {
        for (Map.Entry<String, String> entry : event.getHeaders().entrySet()) {
            // Null keys are skipped because the map would throw on them; header values are never
            // stored, so a null value is harmless.
            if (entry != null && entry.getKey() != null) {
                String originalField = entry.getKey();
                fieldMapping.put(originalField, originalField);
            }
        }
    }

    /**
     * 在putField转换过程中，记录original-update字段名映射关系
     *
     * @param originalField 原始字段名
     * @param updateField 输出字段名
     */
    public static void updateFieldMapping(String originalField, String updateField) {
        // Example: after seeding "ts"→"ts", renaming to "time" overwrites it with "ts"→"time"; a
        // null argument throws NullPointerException.
        fieldMapping.put(originalField, updateField);
    }

    /**
     * 获取映射表中的全部原始字段名
     *
     * @return 原始字段名列表
     */
    public static List<String> getOriginalNames() {
        // Builds a new list of keys in no defined order; later changes to the map do not reach it.
        List<String> originalNames = new ArrayList<>();
        for (Map.Entry<String, String> item : fieldMapping.entrySet()) {
            originalNames.add(item.getKey());
        }
        return originalNames;
    }

    /**
     * 根据原始字段名，找到与其映射的最新字段名
     *
     * @param originalField 原始字段名
     */
    public static String getUpdateFieldName(String originalField) {
        // Returns null for a name that was never seeded or has been removed.
        return fieldMapping.get(originalField);
    }

    /**
     * 在流程过程中，如果字段已被删除，可以从mapping map中删除该字段
     *
     * @param fieldName 需要被删除的字段名
     */
    public static void removeMapping(String fieldName) {
        // Removes by key, so the caller must pass the original name, not the renamed value.
        fieldMapping.remove(fieldName);
    }
}
