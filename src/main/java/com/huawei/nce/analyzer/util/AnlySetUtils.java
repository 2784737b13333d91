package com.huawei.nce.analyzer.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 *
 * 功能简述<br>
 * 集合工具类
 *
 */
public final class AnlySetUtils {
    private AnlySetUtils() {
    }

    // Ordinary sets, keep them out of order
    // Elements can be null

    /**
     * create a set of the elements
     *
     * @param elements the elements of the set
     * @param <T> the element type
     * @return Set<T>
     */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        // A null array returns an immutable empty set. Any other input returns a new mutable
        // HashSet, with duplicates collapsed and iteration order unspecified.
        if (elements == null) {
            return Collections.emptySet();
        }

        Set<T> set = new HashSet<>(elements.length);
        set.addAll(Arrays.asList(elements));

        return set;
    }

    /**
     * setOf
     *
     * @param elements setOf
     * @param <T> setOf
     * @return Set<T>
     */
    public static <T> Set<T> setOf(Collection<T> elements) {
        // Null returns an immutable empty set, unlike the mutable set returned otherwise.
        if (elements == null) {
            return Collections.emptySet();
        }

        Set<T> set = new HashSet<>(elements.size());
        set.addAll(elements);

        return set;
    }

    // Ordered sets, keep them in order
    // Elements can be null

    /**
     * create an ordered set of the elements
     *
     * @param elements the elements of the set
     * @param <T> the element type
     * @return Set<T>
     */
    @SafeVarargs
    public static <T> Set<T> linkedHashSetOf(T... elements) {
        // Iteration follows first occurrence: (b, a, b) iterates as b, a.
        if (elements == null) {
            return Collections.emptySet();
        }

        Set<T> set = new LinkedHashSet<>(elements.length);
        set.addAll(Arrays.asList(elements));

        return set;
    }

    /**
     * linked Hash Set Of
     *
     * @param elements linked Hash Set Of
     * @param <T> linked Hash Set Of
     * @return Set<T>
     */
    public static <T> Set<T> linkedHashSetOf(Collection<T> elements) {
        // Null returns an immutable empty set, unlike the mutable set returned otherwise.
        if (elements == null) {
            return Collections.emptySet();
        }

        Set<T> set = new LinkedHashSet<>(elements.size());
        set.addAll(elements);

        return set;
    }
}
