/*
 * Mutable bean describing one property of a domain model. It is filled either through setters
 * after the no-argument constructor or all at once through the three-argument constructor.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 域模型的属性：所属资源、属性名和属性类型
 */
public class DomainPropertyInfo {
    private String resName;
    private String propertyName;
    private String propertyType;

    public DomainPropertyInfo() {
    }

    /**
     * Stores the arguments as given, in the order resource name, property name, property type;
     * nulls are accepted.
     */
    public DomainPropertyInfo(String resName, String propertyName, String propertyType) {
        this.resName = resName;
        this.propertyName = propertyName;
        this.propertyType = propertyType;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }
}
