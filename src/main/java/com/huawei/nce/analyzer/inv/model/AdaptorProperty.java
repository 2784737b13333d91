/*
 * Plain mutable bean pairing an adaptor configuration name with its value. Both are strings, start
 * as null and are stored without checks.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 适配器配置项：配置名与配置值
 */
public class AdaptorProperty {
    private String propertyName;
    private String propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
