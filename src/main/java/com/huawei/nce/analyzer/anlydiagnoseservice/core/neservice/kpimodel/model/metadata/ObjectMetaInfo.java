/*
 * Holds the class being described and its property metadata keyed by property name. The property
 * list and the name list are both views of that one map.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象元数据信息
 * 
 */
public class ObjectMetaInfo {
    /**
     * 对象实体类
     */
    private Class<?> objectClazz;

    /**
     * A HashMap, so the iteration order of properties and names does not follow field declaration
     * order.
     */
    private final Map<String, PropertyMetaInfo> name2Properties = new HashMap<String, PropertyMetaInfo>();

    public ObjectMetaInfo(Class<?> objectClazz) {
        this.objectClazz = objectClazz;
    }

    public void addPropertyMetaInfo(PropertyMetaInfo propertyMetaInfo) {
        // The first entry for a name wins. ReflectionUtils.doWithFields visits a subclass's fields
        // before its superclass's, so if both declare id, the subclass's id is kept.
        name2Properties.putIfAbsent(propertyMetaInfo.getName(), propertyMetaInfo);
    }

    /**
     * 获取属性元数据信息列表
     * 
     * @return 属性元数据信息集合
     */
    public Collection<PropertyMetaInfo> getPropertyMetaInfos() {
        // A live view of the map, so it reflects properties added later.
        return name2Properties.values();
    }

    /**
     * 获取属性名称列表
     * 
     * @return 属性名称集合
     */
    public Collection<String> getPropertyNames() {
        return name2Properties.keySet();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObjectMetaInfo(");
        builder.append("objectClazz=");
        builder.append(getObjectClazz());
        builder.append(")");
        return builder.toString();
    }

    public Class<?> getObjectClazz() {
        return objectClazz;
    }
}
