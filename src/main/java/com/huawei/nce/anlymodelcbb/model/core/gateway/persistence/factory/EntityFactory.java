package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.EntityPmContext;

import java.util.List;

/**
 * 实体类型对象创建工厂接口.
 * 
 * @param <T> 继承自Measurable的资源实体类型
 */
public interface EntityFactory<T extends Measurable> extends ObjectFactory<T> {
    /**
     * 创建实体.
     * 
     * @param entityPmContext 实体对象的查询条件
     * @return List of T: 资源实体对象
     * @throws AnlyServiceException 异常
     */
    List<T> build(EntityPmContext entityPmContext) throws AnlyServiceException;
}
