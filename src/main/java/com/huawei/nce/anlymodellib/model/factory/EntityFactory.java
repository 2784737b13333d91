/*
 * Contract for factories that build entities of one type from a query object naming a property and
 * the values it may take.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryObj;
import com.huawei.nce.anlymodellib.model.base.Entity;

import java.util.List;

public interface EntityFactory<EntityType extends Entity> extends ObjectFactory<EntityType> {

    /**
     * 根据属性及属性值构建实体类列表并将属性值设置进实体类中的实体类属性中
     * 
     * @param entityQueryObj 实体查询对象
     * @return 某一属性值符合某一特定值的实体类列表
     */
    List<EntityType> buildByPropertyValues(EntityQueryObj<EntityType> entityQueryObj) throws AnlyServiceException;

}
