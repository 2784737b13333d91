/*
 * Holds one shared integer constant, 32; the class cannot be instantiated.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

/**
 * 数字常量
 */
public final class NumberConstant {
    /**
     * 32
     */
    public static final int NUM_TWO = 32;

    private NumberConstant() {
    }
}
