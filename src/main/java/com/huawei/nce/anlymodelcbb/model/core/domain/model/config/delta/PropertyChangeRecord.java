/*
 * Immutable record of one property change, holding the property's name with its value before and
 * after. All three are fixed at construction and exposed only through getters. The values are
 * untyped Objects, so readers cast them themselves.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta;

/**
 * 属性变更记录：属性名称及修改前后的值
 */
public class PropertyChangeRecord {
    private final String propertyName;

    private final Object oldValue;

    private final Object newValue;

    public PropertyChangeRecord(String propertyName, Object oldValue, Object newValue) {
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
