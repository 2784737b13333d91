/*
 * One entry of an InventorySelector's propertyLists: a type code, a single property id and a
 * property name. Plain mutable bean.
 */
package com.huawei.nce.analyzer.inv.model;

public class PropertyList {
    private int type; // 为all 和 specitified 列如 propetyList：[{}]
    /**
     * Holds a single int despite the plural name; it reads 0 when unset.
     */
    private int propertyIds; //属性id propertyList [{}，{}]
    private String propertyName;//属性名称propertyList : [{}]

    public int getType() {
        return type;
    }

    public int getPropertyIds() {
        return propertyIds;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setPropertyIds(final int propertyIds) {
        this.propertyIds = propertyIds;
    }

    /**
     * Null is accepted and stored as given.
     */
    public void setPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }
    
}
