/*
 * Value-object specialization of the generic object factory. Per-object init only copies class
 * properties using the context's meta info, and postInit does nothing, so each build just creates
 * and fills one object per row.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyServiceException;

import java.util.List;
import java.util.Map;

/**
 * Base factory for value objects.
 */
public abstract class AbstractValueObjectFactory<ValueObjectType, ParentType>
    extends AbstractObjectFactory<ValueObjectType, ParentType, ValueObjectPmContext>
    implements IValueObjectFactory<ValueObjectType, ParentType> {

    /**
     * initProperties
     * 
     * @param object
     * @param propertyKeyValue
     */
    @Override
    protected void initProperties(ValueObjectType object, Map<String, Object> propertyKeyValue,
        ValueObjectPmContext valueObjectPmContext) throws AnlyServiceException {
        // Uses the context's meta info directly, with no runtime-class lookup as the entity
        // factory does.
        initClassProperties(propertyKeyValue, object, valueObjectPmContext.getObjectMetaInfo());
    }

    @Override
    protected void postInit(List<ValueObjectType> objects, ValueObjectPmContext objectPmContext)
        throws AnlyServiceException {

    }
}
