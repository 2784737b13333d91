package com.huawei.nce.analyzer.util;

/**
 *
 * 普通数组<br>
 *
 * 功能简述<br>
 * 数组常量
 *
 */
public final class ArrayConstants {

    /**
     The first element of ArrayIndex
     */
    public static final int FIRST_ELE_INDEX = 0;

    /**
     The second element of ArrayIndex
     */
    public static final int SECOND_ELE_INDEX = 1;

    /**
     * array length
     */
    public static final int LENGTH_ONE = 1;

}
