/*
 * Holds one class's metadata: its Class object and a map from property name to PropertyMetaInfo
 * that keeps entries in insertion order.
 */
package com.huawei.nce.anlymodellib.model.metadata;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 存储对象类的元数据信息，主要包括对象类的名称以及所有属性的名称。
 *
 */
public abstract class ObjectMetaInfo {
    /**
     * 属性的元数据集合
     */
    private final Map<String, PropertyMetaInfo> name2Properties = new LinkedHashMap<>();

    /**
     * 对象类实际的Class
     */
    private Class<?> objectClazz;

    public Collection<String> getPropertyNames() {
        // keySet() is a live view of the map, so the names come back in insertion order and change
        // when the map changes.
        return this.name2Properties.keySet();
    }

    public Collection<PropertyMetaInfo> getPropertyMetaInfos() {
        return this.name2Properties.values();
    }

    public void setObjectClazz(Class<?> objectClazz) {
        this.objectClazz = objectClazz;
    }

    public Class<?> getObjectClazz() {
        return objectClazz;
    }
}
