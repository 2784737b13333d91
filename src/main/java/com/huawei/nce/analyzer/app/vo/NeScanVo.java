/*
 * Carries a two-dimensional array of IP strings for a device scan, which bean validation requires
 * to be non-null.
 */
package com.huawei.nce.analyzer.app.vo;

import java.util.Arrays;

import javax.validation.constraints.NotNull;

/**
 * 设备IP段扫描
 */
public class NeScanVo {
    /**
     * 设备IP段扫描
     */
    @NotNull
    private String[][] ipArray;

    public String[][] getIpArray() {
        return ipArray;
    }

    public void setIpArray(final String[][] ipArray) {
        // Copies only the outer array, so the rows stay shared with the caller. A null argument
        // throws NullPointerException.
        this.ipArray = ipArray.clone();
    }

    @Override
    public String toString() {
        return "NeScanVo(ipArray=" + Arrays.deepToString(this.getIpArray()) + ")";
    }

}
