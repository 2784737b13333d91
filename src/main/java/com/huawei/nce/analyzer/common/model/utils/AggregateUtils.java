/*
 * Holds a single instance that loads aggregate-root.properties. An object type counts as an
 * aggregate root when that file has a key equal to the upper-cased type.
 */
package com.huawei.nce.analyzer.common.model.utils;

import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.util.Locale;

/**
 * 聚合根的工具类
 *
 */
public final class AggregateUtils {
    private static AggregateUtils aggUtilsInstance = new AggregateUtils();

    private final PropertiesUtils config = new PropertiesUtils("aggregate-root.properties");

    private AggregateUtils() {
    }

    public static synchronized AggregateUtils instance() {
        if (null == aggUtilsInstance) {
            aggUtilsInstance = new AggregateUtils();
        }
        return aggUtilsInstance;
    }

    /**
     * 根据实例的类型，判断数据实例是否为聚合根对象
     *
     * @param objectType 对象类型
     * @return true:是聚合根实例 false:不是聚合根实例
     */
    public boolean isAggregateRoot(String objectType) {
        // Upper-casing with Locale.ENGLISH maps both "node" and "Node" to the key NODE; a null
        // objectType throws NullPointerException.
        String value = config.getString(objectType.toUpperCase(Locale.ENGLISH));
        return value != null;
    }
}
