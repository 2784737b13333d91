package com.huawei.nce.analyzer.util;

/**
 *
 * 普通数组<br>
 *
 * 功能简述<br>
 * 数组工具类
 *
 */
public abstract class AnlyArrayUtils {
    /**
     * 返回参数数组
     *
     * @param elements the elements of the array
     * @param <T> the element type
     * @return the elements as an array
     */
    @SafeVarargs
    public static <T> T[] of(T... elements) {
        // The varargs array itself is returned, so passing an existing array returns that same
        // array.
        return elements;
    }
}
