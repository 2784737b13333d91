/*
 * Plain mutable bean pairing a message attribute name with a string value. Both start as null and
 * have no checks.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 消息属性：名称与值
 */
public class NameValuePair {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
