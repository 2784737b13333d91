/*
 * Performance data kinds with lowercase keys; the enum offers no getter for the key.
 */
package com.huawei.nce.analyzer.inv.constant;

public enum EnumPerfType {
    INV("inv"), LINK("link");

    private final String KEY;

    EnumPerfType(String KEY) {
        this.KEY = KEY;
    }

}
