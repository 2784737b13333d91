/*
 * Gives each collection mode a number: 0 for all, 1 for assigned slots and 2 for feature
 * collection.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 黑匣子采集模式枚举
 *
 */
public enum CollectModeEnum {
    /**
     * 全部采集
     */
    ALL(0),

    /**
     * 指定槽位采集
     */
    ASSIGN(1),

    /**
     * 特性采集
     */
    FEATURE(2);

    private int mode;

    CollectModeEnum(int mode) {
        this.mode = mode;
    }

    public int getValue() {
        return mode;
    }
}
