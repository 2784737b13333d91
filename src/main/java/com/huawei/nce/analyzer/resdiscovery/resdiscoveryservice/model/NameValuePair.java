/*
 * Carries one message attribute as a mutable pair of strings, a name and its value, read and
 * written through plain getters and setters.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

/**
 * One message attribute: a name and its value.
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
