/*
 * Casts loosely typed values to a map or a list. getFromMap and castToList also store a new
 * container back under the key, so later changes made through the returned object show up in the
 * source map.
 */
package com.huawei.nce.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TypeCastTool {


    private TypeCastTool(){

    }

    /**
     * Returns null for null or for any value that is not a Map.
     */
    public static <T> Map<?, ?> castToMap(T o) {
        Map<?, ?> map = null;
        if (o instanceof Map<?, ?>) {
            map = (Map<?, ?>) o;
        }
        return map;
    }

    public static Map<String, Object> getFromMap(Map<String, Object> val, String key) {
        Map<String, Object> map = new HashMap<>();
        Object in = val.get(key);
        if (in instanceof Map<?, ?>) {
            Map<?, ?> temp = null;
            temp = (Map<?, ?>) in;
            for (Iterator<? extends Map.Entry<?, ?>> iterator = temp.entrySet()
                    .iterator(); iterator.hasNext(); ) {
                Map.Entry<?, ?> entry = iterator.next();
                // Keys are turned into text with String.valueOf, so a null key becomes "null". Two
                // keys with the same text collapse into one entry, and the later one in iteration
                // order wins.
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            val.put(key, map);
        } else {
            // An absent or non-map value is replaced by an empty map.
            val.put(key, map);
        }
        return map;
    }

    public static List<Object> castToList(Map<String, Object> val, String key) {
        Object o = val.get(key);
        List<Object> result = new ArrayList<>();
        // The new list is stored before copying, so a non-list value under the key is replaced by
        // an empty list.
        val.put(key, result);
        if (o instanceof List<?>) {
            List<?> list = (List<?>) o;
            list.forEach(data -> {
                result.add(data);
            });
        }
        return result;
    }

}
