/*
 * Answers entity lookups by handing them to the EntityFactory registered for the requested entity
 * class. An id lookup is a property lookup on the property named "id", so both paths end in
 * findByProperties. That method returns early for empty input, before any factory is needed.
 */
package com.huawei.nce.anlymodellib.domainservice.query.impl;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryObj;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryService;
import com.huawei.nce.anlymodellib.model.base.Entity;
import com.huawei.nce.anlymodellib.model.factory.EntityFactory;
import com.huawei.nce.anlymodellib.model.factory.ObjectFactoryMgr;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class EntityQueryServiceImpl implements EntityQueryService {

    /**
     * Source of the per-class entity factories used by findByProperties.
     */
    @Autowired
    private ObjectFactoryMgr objectFactoryMgr;

    @Override
    public <T extends Entity> List<T> findByIds(String solution, Class<T> entityClazz, String resourceType, long timestamp,
        List<String> ids) throws AnlyServiceException {
        EntityQueryObj<T> entityQueryObj = new EntityQueryObj<>();
        entityQueryObj.setSolution(solution);
        entityQueryObj.setPropertyName("id");
        entityQueryObj.setEntityClazz(entityClazz);
        entityQueryObj.setResourceType(resourceType);
        entityQueryObj.setTimestamp(timestamp);
        entityQueryObj.setValues(ids);

        return this.findByProperties(entityQueryObj);
    }

    @Override
    public <T extends Entity> List<T> findByProperties(EntityQueryObj<T> entityQueryObj) throws AnlyServiceException {
        // Spring's isEmpty is true for null as well as for an empty list, so both give an
        // immutable empty list and no factory lookup happens.
        if(CollectionUtils.isEmpty(entityQueryObj.getValues())){
            return Collections.emptyList();
        }

        EntityFactory<T> entityFactory = objectFactoryMgr.getEntityFactory(entityQueryObj.getEntityClazz());
        // The message names the class for which no factory was found.
        Assert.notNull(entityFactory, "can' find EntityFactory. entityClazz={}", entityQueryObj.getEntityClazz());
        return entityFactory.buildByPropertyValues(entityQueryObj);
    }
}
