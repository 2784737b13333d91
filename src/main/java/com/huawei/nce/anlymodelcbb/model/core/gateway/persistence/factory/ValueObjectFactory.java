/*
 * Contract for factories that build value objects into a list of parent entities of type
 * ParentType, rather than creating standalone entities.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

public interface ValueObjectFactory<T, ParentType> extends ObjectFactory<T> {

    Class<ParentType> supportParentClazz();

    void buildInParentEntities(List<ParentType> parentEntities) throws AnlyServiceException;
}
