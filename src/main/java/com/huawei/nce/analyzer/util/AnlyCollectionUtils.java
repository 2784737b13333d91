package com.huawei.nce.analyzer.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 *
 * 功能简述<br>
 * 集合工具类
 *
 */
public final class AnlyCollectionUtils {
    /**
     * A Set default capacity
     */
    public static final int SET_DEFAULT_CAPACITY = 16;

    /**
     * A List default capacity
     */
    public static final int LIST_DEFAULT_CAPACITY = 10;

    /**
     * A StringBuilder default capacity
     */
    public static final int STRING_BUILDER_DEFAULT_CAPACITY = 16;

    /**
     * A StringBuffer default capacity
     */
    public static final int STRING_BUFFER_DEFAULT_CAPACITY = 16;

    /**
     * A Map default capacity
     */
    public static final int MAP_DEFAULT_CAPACITY = 16;

    private AnlyCollectionUtils() {
    }

    /**
     * add Not Nulls
     *
     * @param collection add Not Nulls
     * @param elements add Not Nulls
     * @param <T> add Not Nulls
     */
    @SafeVarargs
    public static <T> void addNotNulls(Collection<T> collection, T... elements) {
        // A null varargs array adds nothing. Null elements inside it are skipped by the collection
        // overload.
        if (elements == null) {
            return;
        }

        addNotNulls(collection, Arrays.asList(elements));
    }

    /**
     * to String List
     *
     * @param objects to String List
     * @return List<String>
     */
    public static List<String> toStringList(Collection<?> objects) {
        // Null or empty input returns the shared immutable empty list. Otherwise a new mutable
        // list is returned, shorter than the input when nulls are dropped.
        if (isEmpty(objects)) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>(objects.size());
        for (Object object : objects) {
            if (object != null) {
                list.add(object.toString());
            }
        }
        return list;
    }

    /**
     * add Not Nulls
     *
     * @param collection add Not Nulls
     * @param newElements add Not Nulls
     * @param <T> add Not Nulls
     */
    public static <T> void addNotNulls(Collection<T> collection, Collection<T> newElements) {
        // Either argument null makes this a no-op. Null elements are skipped, and duplicates are
        // added as far as the target collection allows.
        if (newElements == null || collection == null) {
            return;
        }

        for (T element : newElements) {
            if (element != null) {
                collection.add(element);
            }
        }
    }

    /**
     * get Element Class
     *
     * @param objs get Element Class
     * @return instance of Class
     */
    public static Class<?> getElementClass(Collection<?> objs) {
        if (isEmpty(objs)) {
            return null;
        }

        // Returns the runtime class of the first non-null element only, or null when every element
        // is null. Later elements may have other classes.
        for (Object obj : objs) {
            if (obj != null) {
                return obj.getClass();
            }
        }
        return null;
    }

    /**
     * group by ID
     *
     * @param objs group by ID
     * @param idPropertyName group by ID
     * @param <T> instance of T
     * @return Map<String, T>
     * @throws AnlyServiceException commented exception
     */
    public static <T> Map<String, T> groupById(Collection<T> objs, String idPropertyName)
            throws AnlyServiceException {
        // Empty or null input returns an immutable empty map.
        if (isEmpty(objs)) {
            return Collections.emptyMap();
        }

        Map<String, T> id2Objects = new HashMap<>(objs.size());
        for (T obj : objs) {
            if (obj == null) {
                continue;
            }

            // A missing getter throws NoSuchMethodError here, not AnlyServiceException.
            String id = AnlyObjectUtils.getStrPropertyValue(obj, idPropertyName);
            // Objects sharing an ID overwrite earlier ones, so the last one wins. A null ID is
            // kept as a null key.
            id2Objects.put(id, obj);
        }

        return id2Objects;
    }

    /**
     * the parameter is used to check
     *
     * @param objs the parameter is used to check
     * @return true(objs is null or empty), false
     */
    public static boolean isEmpty(Collection<?> objs) {
        return CollectionUtils.isEmpty(objs);
    }

    /**
     * unmodifiable Map
     *
     * @param map unmodifiable Map
     * @param <K> instance of K
     * @param <V> instance of V
     * @return instance of Map<K, V>
     */
    public static <K, V> Map<K, V> unmodifiableMap(Map<K, V> map) {
        // The result is a read-only view, so later changes to the passed map still show through.
        return map == null ? null : Collections.unmodifiableMap(map);
    }
}
