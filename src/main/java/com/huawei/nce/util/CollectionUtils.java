/*
 * Static null-safe emptiness checks for collections and maps, where null and empty both count as
 * empty.
 */
package com.huawei.nce.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks used by the access-network scripts.
 */
public final class CollectionUtils {
    /**
     * Private, so the class is never instantiated.
     */
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
