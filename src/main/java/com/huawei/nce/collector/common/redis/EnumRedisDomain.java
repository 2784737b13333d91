/*
 * Holds the single Redis domain name under which every operator built by the factory is opened.
 */
package com.huawei.nce.collector.common.redis;

public enum EnumRedisDomain {

    DOMAIN ("domain");

    String value;

    EnumRedisDomain(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
