/*
 * Normalizes loosely typed values held in maps: castToMap returns an object as a Map or null,
 * while getFromMap and castToList replace a map entry with a freshly built String-keyed map or
 * list.
 */
package com.huawei.nce.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TypeCastTool {
    private TypeCastTool() {
    }

    public static <T> Map<?, ?> castToMap(T obj) {
        Map<?, ?> map = null;
        if (obj instanceof Map<?, ?>) {
            map = (Map<?, ?>) obj;
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getFromMap(
            Map<String, Object> val, String key) {
        Map<String, Object> map = new HashMap<String, Object>();
        Object in = val.get(key);
        // 判断in的类型作强制转换。防止类转换异常
        if (in instanceof Map) {
            Map<?, ?> temp = null;
            temp = (Map<Object, Object>) in;
            for (Map.Entry<?, ?> entry : temp.entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            // The copy is written back under the same key, so edits to the returned map show up in
            // val; a missing or non-map value becomes an empty map.
            val.put(key, map);
        } else {
            val.put(key, map);
        }
        return map;
    }

    public static List<Object> castToList(Map<String, Object> val, String key) {
        Object in = val.get(key);
        List<Object> result = new ArrayList<Object>();
        // The new list is stored before the type check, so an absent or non-list value is replaced
        // by an empty list.
        val.put(key, result);
        if (in instanceof List) {
            List<?> list = (List<?>) in;
            result.addAll(list);
        }
        return result;
    }
}
