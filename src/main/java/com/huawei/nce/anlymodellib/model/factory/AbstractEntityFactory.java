/*
 * Builds entity objects from property maps: toEntities shares one ObjectType across a list and
 * hands each map to createObject, which reflectively calls the entity's constructor with
 * timestamp, id, name, type and the factory manager. Subclasses supply the entity class through
 * supportObjectClazz.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.AnlyArrayUtils;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodellib.model.base.Entity;
import com.huawei.nce.anlymodellib.model.base.ObjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class AbstractEntityFactory<T extends Entity> extends AbstractObjectFactory<T> implements EntityFactory<T> {

    protected List<T> toEntities(String solution, String resourceType, long timestamp,
        List<Map<String, Object>> entityKeyValues) throws AnlyServiceException {
        // Null or empty input yields an immutable empty list, so callers must not add to the
        // result in that case.
        if (AnlyCollectionUtils.isEmpty(entityKeyValues)) {
            return Collections.emptyList();
        }

        List<T> entities = new ArrayList<>();
        ObjectType objectType = new ObjectType(null, solution, supportObjectClazz(), resourceType);
        for (Map<String, Object> nodeKeyValue : entityKeyValues) {
            T entity = createObject(timestamp, nodeKeyValue, objectType);
            // Passing null metadata makes the base initCoreProperties return at once, so only
            // constructor-set fields are filled unless a subclass overrides it.
            initCoreProperties(nodeKeyValue, entity, null);
            entities.add(entity);
        }
        return entities;
    }

    protected T createObject(Long timestamp, Map<String, Object> propertyKeyValues, ObjectType objectType)
        throws AnlyServiceException {
        Class<T> objectClazz = supportObjectClazz();
        String id = AnlyMapUtils.getStr("id", propertyKeyValues);
        String name = AnlyMapUtils.getStr("name", propertyKeyValues);
        // The entity class needs a constructor taking exactly (Long, String, String, ObjectType,
        // ObjectFactoryMgr), in that order.
        return AnlyObjectUtils.createObject(objectClazz,
            AnlyArrayUtils.<Class>of(Long.class, String.class, String.class, ObjectType.class,
                ObjectFactoryMgr.class),
            AnlyArrayUtils.of(timestamp, id, name, objectType, getObjectFactoryMgr()));
    }

}
