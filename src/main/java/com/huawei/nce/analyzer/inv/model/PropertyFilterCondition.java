/*
 * Mutable bean for one row-filter condition. It is built either empty and then filled by setters,
 * or in one step through the two-argument constructor.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 行过滤条件：属性名与要求的值
 */
public class PropertyFilterCondition {
    private String propertyName;
    private String value;

    public PropertyFilterCondition() {
    }

    /**
     * Stores the property name first and then the value, exactly as passed.
     */
    public PropertyFilterCondition(String propertyName, String value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
