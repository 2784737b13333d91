/*
 * Spring component that looks up metadata by Class in two separate maps, one for entity classes
 * and one for value-object classes, so each lookup goes only to the map for the requested kind.
 */
package com.huawei.nce.anlymodellib.model.metadata;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 管理系统里所有的元数据，提供获取指定实体类或值对象类的MetaInfo方法
 *
 */
@Component("ObjectEntityMetaInfoMgr")
public class ObjectMetaInfoMgr {
    /**
     * 所有的EntityMetaInfo
     */
    private Map<Class<?>, EntityMetaInfo> type2EntityMetaInfos = new HashMap<>();

    /**
     * 所有的ValueObjectMetaInfo
     */
    private Map<Class<?>, ValueObjectMetaInfo> type2ValueObjectMetaInfos = new HashMap<>();

    /**
     * 获取指定实体类的EntityMetaInfo
     *
     * @param entityClazz 实体类类型
     * @return EntityMetaInfo
     */
    public EntityMetaInfo getEntityMetaInfo(Class<?> entityClazz) {
        // HashMap.get matches only the exact Class key, so it returns null for a subclass of a
        // registered entity class and for any class that has no entry.
        return this.type2EntityMetaInfos.get(entityClazz);
    }

    /**
     * 获取指定值对象类的ValueObjectMetaInfo
     *
     * @param valueObjectClazz 值对象类的Class
     * @return ValueObjectMetaInfo
     */
    public ValueObjectMetaInfo getValueObjectMetaInfo(Class<?> valueObjectClazz) {
        // Uses the same exact-key lookup against the value-object map and returns null when the
        // class has no entry.
        return this.type2ValueObjectMetaInfos.get(valueObjectClazz);
    }
}
