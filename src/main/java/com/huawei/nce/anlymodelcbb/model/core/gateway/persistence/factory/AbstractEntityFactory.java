/*
 * Builds domain entities from rows of property values and wraps each one in a MeasurableProxy.
 * build takes an EntityPmContext and checks it. For each row it calls the subclass hook
 * createObject to make the bare entity, then fills the remaining properties through
 * MetaInfoUtil.initCoreProperties. The finished entity is wrapped in a proxy that holds the
 * context's config factory, the entity's metadata and the injected MemberEntityLoadService.
 * Subclasses only decide how the bare entity and its type are made from one row.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.MeasurableProxy;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.RepositoryRegister;
import com.huawei.nce.anlymodelcbb.model.core.domain.service.MemberEntityLoadService;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.EntityPmContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 实体对象创建工厂抽象类.
 * 
 * @param <T> 实体对象
 */
abstract class AbstractEntityFactory<T extends Measurable> implements EntityFactory<T>, ObjectFactory<T> {
    @Autowired
    private ObjectMetaInfoMgr objectMetaInfoMgr;
    @Autowired
    private RepositoryRegister repositoryRegister;
    @Autowired
    private MemberEntityLoadService memberEntityLoadService;

    /**
     * 创建实体.
     * 
     * @param entityPmContext 实体对象的查询条件
     * @return List of T: 资源实体对象
     * @throws AnlyServiceException 异常
     */
    @Override
    public List<T> build(EntityPmContext entityPmContext) throws AnlyServiceException {
        Assert.notNull(entityPmContext, "objectPmContext is null");
        List<Map<String, Object>> propertyKeyValues = entityPmContext.getPropertyKeyValues();
        // An empty row list returns an immutable empty list before solution and metadata are
        // checked, so a context with no rows needs neither.
        if (CollectionUtils.isEmpty(propertyKeyValues)) {
            return Collections.emptyList();
        }
        String solution = entityPmContext.getSolution();
        Assert.notNull(solution, "solution is null.");
        EntityMetaInfo entityMetaInfo = entityPmContext.getObjectMetaInfo();
        Assert.notNull(entityMetaInfo, "entityMetaInfo is null.");

        // The output keeps the row order: one proxy per row, with no grouping or de-duplication.
        List<T> entities = new ArrayList<>();
        for (Map<String, Object> propertyKeyValue : propertyKeyValues) {
            T entity = createObject(entityPmContext.getApp(), entityPmContext.getSolution(),
                entityPmContext.getResourceType(), entityMetaInfo, propertyKeyValue);
            // Properties are set on the bare entity before it is wrapped, so the proxy sees a
            // fully populated object.
            MetaInfoUtil.initCoreProperties(propertyKeyValue, entityMetaInfo, entity);
            // The proxy's metadata is looked up by the entity's runtime class, not taken from the
            // context's entityMetaInfo, so a subclass instance gets its own metadata.
            T entityProxy = (T) new MeasurableProxy<T>(entity, entityPmContext.getCfgFactory(),
                objectMetaInfoMgr.getEntityMetaInfo(entity.getClass()),
                memberEntityLoadService).getProxyObj();
            entities.add(entityProxy);
        }
        return entities;
    }

    /**
     * Must return the entity for one row, with its identity set; other properties are filled
     * afterwards by build.
     */
    protected abstract T createObject(String app, String solution, String resourceType, EntityMetaInfo entityMetaInfo,
        Map<String, Object> propertyKeyValue) throws AnlyServiceException;
}
