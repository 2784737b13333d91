// Stand-in for the Baize base library's collection arithmetic helper (outside platform code).
package com.huawei.baize.base.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionArithmeticUtils {
    private CollectionArithmeticUtils() {
    }

    /**
     * Elements of a that are not in b, in a's order; a null collection counts as empty.
     */
    public static <T> Collection<T> subtract(Collection<? extends T> a, Collection<? extends T> b) {
        List<T> result = new ArrayList<>();
        if (a == null) {
            return result;
        }
        Set<Object> remove = b == null ? new HashSet<>() : new HashSet<>(b);
        for (T item : a) {
            if (!remove.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
