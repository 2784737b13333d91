package com.huawei.nce.analyzer.common.model.base.delta;

import java.util.Objects;

/**
 * A change of one property of a metric or command: the owner it belongs to (the solution of a
 * metric or command, or the object id), the property name, and the value before and after.
 * Two items are equal when owner and property name are, whatever the values, so that the changes
 * of one property are grouped together.
 */
public class PropertyChangeItem {
    private final String owner;

    private final String propertyName;

    private final Object oldValue;

    private final Object newValue;

    public PropertyChangeItem(String owner, String propertyName, Object oldValue, Object newValue) {
        this.owner = owner;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getOwner() {
        return owner;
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyChangeItem)) {
            return false;
        }
        PropertyChangeItem other = (PropertyChangeItem) o;
        return Objects.equals(owner, other.owner) && Objects.equals(propertyName, other.propertyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, propertyName);
    }

    @Override
    public String toString() {
        return "PropertyChangeItem [" + owner + "," + propertyName + "," + oldValue + "->" + newValue + "]";
    }
}
