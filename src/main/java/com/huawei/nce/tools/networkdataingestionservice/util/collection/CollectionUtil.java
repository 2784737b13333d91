/*
 * Null-safe emptiness checks, plus splitting a list into consecutive chunks of at most a given
 * size.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {

    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    /**
     * Returns a new empty list when the source is null or empty, or when maxSize is below 1. The
     * chunks are subList views, so a structural change to the source invalidates them.
     */
    public static <T> List<List<T>> partition(List<T> sourceList, int maxSize) {
        if (isEmpty(sourceList) || maxSize < 1) {
            return new ArrayList<>();
        } else {
            List<List<T>> result = new ArrayList<>();
            // Ceiling division. For example, 10 elements with maxSize 4 give (10+3)/4 = 3 slices:
            // [0,4), [4,8) and [8,10).
            int sliceCount = (sourceList.size() + maxSize - 1) / maxSize;
            for (int i = 0; i < sliceCount; i++) {
                List<T> value;
                if ((i + 1) * maxSize < sourceList.size()) {
                    value = sourceList.subList(i * maxSize, (i + 1) * maxSize);
                } else {
                    // The last slice stops at the list's end.
                    value = sourceList.subList(i * maxSize, sourceList.size());
                }
                result.add(value);
            }
            return result;
        }
    }
}
