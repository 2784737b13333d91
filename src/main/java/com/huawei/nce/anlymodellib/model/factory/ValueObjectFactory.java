/*
 * Factory contract for objects built inside parent objects: it names the parent class and fills in
 * a list of parents.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;

/**
 * 值对象构造器接口
 *
 */
public interface ValueObjectFactory<T, ParentType> extends ObjectFactory<T> {

    /**
     * Together with supportObjectClazz, this forms the registry key in ObjectFactoryMgr.
     */
    Class<ParentType> supportParentClazz();

    void buildInParentEntities(List<ParentType> parentEntities)
        throws AnlyServiceException;
}
