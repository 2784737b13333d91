package com.huawei.nce.analyzer.common.model.base.delta;

/**
 * A change of one property (column) of a config row: its name with the value before and after. A
 * created row has no old values, a deleted row no new ones.
 */
public class ConfigPropertyChangeItem {
    private final String propertyName;

    private final Object oldValue;

    private final Object newValue;

    public ConfigPropertyChangeItem(String propertyName, Object oldValue, Object newValue) {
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

    @Override
    public String toString() {
        return "ConfigPropertyChangeItem [" + propertyName + "," + oldValue + "->" + newValue + "]";
    }
}
