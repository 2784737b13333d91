/*
 * Joins any number of strings with @ into one key, e.g. a, b, c gives a@b@c, and no arguments give
 * an empty string.
 */
package com.huawei.nce.analyzer.inventory.idgenerator;

import java.util.StringJoiner;

/**
 * key管理器
 *
 */
public class KeyManager {
    private static final String SPLIT_FLAG = "@";

    /**
     * 获取key
     * @param strs key值
     * @return 组成的key
     */
    public static String getKey(String...strs) {
        StringJoiner stringJoiner = new StringJoiner(SPLIT_FLAG);
        for (String str: strs) {
            stringJoiner.add(str);
        }
        return stringJoiner.toString();
    }
}
