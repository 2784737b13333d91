package com.huawei.cloudsop.anlyidn5gservice.config.constants;

/**
 * Sort directions of an object query, by their upper-case names.
 */
public enum OrderType {
    ASC("ASC"),
    DESC("DESC");

    private final String type;

    OrderType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
