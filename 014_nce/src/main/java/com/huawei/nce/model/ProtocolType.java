/*
 * Names three connection protocols; toString returns the stored name, which for every constant
 * matches the constant's own name.
 */
package com.huawei.nce.model;

/**
 * 标识连接协议类型的枚举类
 */
public enum ProtocolType {
    /**
     * SSH
     */
    SSH("SSH"),

    /**
     * CLI
     */
    CLI("CLI"),

    /**
     * SNMP
     */
    SNMP("SNMP");
    /**
     * 协议类型名
     */
    private String name;

    ProtocolType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
