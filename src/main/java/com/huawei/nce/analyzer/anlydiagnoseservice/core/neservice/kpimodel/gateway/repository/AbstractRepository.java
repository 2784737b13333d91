/*
 * Base for repositories that turn raw query rows into model objects. Subclasses implement
 * queryModelData to fetch rows as property-name-to-value maps, and buildEntities hands those rows
 * to the entity factory registered for the metadata's object class. Metadata and table names come
 * from an ObjectMetaInfoManager and factories from an ObjectFactoryManager. Both are set by Spring
 * setter injection, so the helpers work only after injection.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory.EntityFactory;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory.ObjectFactoryManager;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.ObjectMetaInfoManager;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;

/**
 * 描 述: 仓储基类
 */
public abstract class AbstractRepository {
    private ObjectMetaInfoManager objectMetaInfoManager;
    private ObjectFactoryManager objectFactoryManager;

    @Autowired
    public void setObjectMetaInfoManager(ObjectMetaInfoManager objectMetaInfoManager) {
        this.objectMetaInfoManager = objectMetaInfoManager;
    }

    @Autowired
    public void setObjectFactoryManager(ObjectFactoryManager objectFactoryManager) {
        this.objectFactoryManager = objectFactoryManager;
    }

    /**
     * Delegates to the metadata manager, so it can be used only once injection has set that
     * manager.
     */
    protected EntityMetaInfo getObjectMetaInfo(Class<?> objectClazz) {
        return this.objectMetaInfoManager.getEntityMetaInfo(objectClazz);
    }

    /**
     * Returns an empty list rather than failing when there are no rows, no metadata, no object
     * class, no factory manager or no factory for the class.
     */
    protected <T extends Measurable> List<T> buildEntities(EntityMetaInfo entityMetaInfo,
                                                           List<Map<String, Object>> propertyKeyValues) throws AnlyServiceException {
        if (CollectionUtils.isEmpty(propertyKeyValues)) {
            return Collections.emptyList();
        }
        //ObjectUtils工具类判空底层处理有非空则返回false；空则返回true；
        if (ObjectUtils.isEmpty(entityMetaInfo)) {
            return Collections.emptyList();
        }
        if (ObjectUtils.isEmpty(entityMetaInfo.getObjectClazz())) {
            return Collections.emptyList();
        }
        if (ObjectUtils.isEmpty(objectFactoryManager)) {
            return Collections.emptyList();
        }
        // The factory is chosen by the metadata's object class, and its output is cast unchecked
        // to List<T>, so the caller's T must match what that factory builds.
        EntityFactory<? extends Measurable>
                objectFactory = objectFactoryManager.getEntityFactory(entityMetaInfo.getObjectClazz());
        if (ObjectUtils.isEmpty(objectFactory)) {
            return Collections.emptyList();
        }
        // 强制转换
        return (List<T>) objectFactory.build(propertyKeyValues, entityMetaInfo);
    }

    /**
     * The table name is looked up from the metadata manager, not derived from the class.
     */
    protected String getQueryTableName(Class<?> entityClass) {
        return objectMetaInfoManager.getEntityTableName(entityClass);
    }

    /**
     * 执行查询方法
     *
     * @param entityQueryCondition 实体查询条件
     * @param entityClass          查询类型
     * @return 返回map列表数据
     */
    protected abstract List<Map<String, Object>> queryModelData(
            EntityQueryCondition entityQueryCondition,
            Class<?> entityClass);
}
