/*
 * Lists four node kinds, each carrying a lowercase string returned by getType; valueOf still takes
 * the constant name, so valueOf("IPV4") works while valueOf("ipv4") throws
 * IllegalArgumentException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

/**
 * 配置图节点的类型：功能关键字，或参数值（数字、IPv4、IPv6）。getType()是节点中保存的类型串。
 */
public enum ConfigNodeType {
    FUNCTION("function"),
    NUMBERS("numbers"),
    IPV4("ipv4"),
    IPV6("ipv6");

    private final String type;

    ConfigNodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
