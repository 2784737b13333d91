/*
 * Two filter list modes, each carrying the string that getValue returns: "blackList" or
 * "whiteList".
 */
package com.huawei.nce.analyzer.alarmmgmt.constant;

public enum EnumFilterList {
    BLACKLIST("blackList"), WHITELIST("whiteList");
    private String value;

    private EnumFilterList(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
