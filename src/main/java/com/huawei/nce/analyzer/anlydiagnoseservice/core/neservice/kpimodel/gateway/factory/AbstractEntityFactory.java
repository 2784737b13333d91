/*
 * Turns rows of raw property values into entity objects. build creates one object per row through
 * the subclass's createObject, then copies that row's values onto it using the entity metadata.
 * Subclasses create instances with the reflective helpers getConstructor and newInstance, which
 * log any failure and return null instead of throwing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.util.CollectionUtils;

/**
 * 实体工厂基本实现类
 *
 * @param <T> T extends Measurable
 */
abstract class AbstractEntityFactory<T extends Measurable> implements EntityFactory<T>, ObjectFactory<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractEntityFactory.class);

    @Override
    public List<T> build(List<Map<String, Object>> propertyKeyValues, EntityMetaInfo entityMetaInfo) throws
        AnlyServiceException {
        // Null or empty input returns an immutable empty list before the metadata is checked, so
        // null metadata passes in that case.
        if (CollectionUtils.isEmpty(propertyKeyValues)) {
            return Collections.emptyList();
        }
        Assert.notNull(entityMetaInfo, "entityMetaInfo is null.");
        // The output keeps the input order, one entity per row; for example, three rows give three
        // entities.
        List<T> entities = new ArrayList<>(propertyKeyValues.size());
        for (Map<String, Object> propertyKeyValue : propertyKeyValues) {
            // The instantiated class comes from the metadata, not from supportObjectClazz, so the
            // two can differ.
            T entity = createObject(entityMetaInfo.getObjectClazz());
            MetaInfoUtil.initCoreProperties(propertyKeyValue, entityMetaInfo, entity);
            entities.add(entity);
        }
        return entities;
    }

    protected abstract T createObject(Class<?> objectClazz) throws AnlyServiceException;

    final Constructor<?> getConstructor(Class<?> objectClazz) {
        if (Objects.isNull(objectClazz)) {
            return null;
        }
        Constructor<?> constructor = null;
        try {
            // Only the no-argument constructor is looked up; a class without one is logged and
            // yields null.
            constructor = objectClazz.getDeclaredConstructor();
        } catch (NoSuchMethodException | SecurityException e) {
            LOGGER.error("ObjectType getDeclaredConstructor failed. className:{}", objectClazz.getName());
        }
        return constructor;
    }

    final Measurable newInstance(Constructor<?> constructor) {
        if (Objects.isNull(constructor)) {
            return null;
        }
        Measurable measurable = null;
        try {
            // An exception thrown inside the constructor arrives as InvocationTargetException and
            // is only logged, so the caller sees null.
            measurable = (Measurable) constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
            | InvocationTargetException e) {
            LOGGER.error("ObjectType create object failed. contructor:{}", constructor.getName());
        }
        return measurable;
    }
}
