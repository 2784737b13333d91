/*
 * Builds Flow aggregate roots. createObject looks up a flow type by the row's typeName through
 * typeFactory and lets it create the object from name and id. initExProperties then copies the
 * solution's extended properties from the same row onto the entity.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.Typed;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.ApplicationAssert;

import java.util.Collection;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 业务流对象创建工厂
 *
 */
@Component
public class FlowFactory extends AggregateRootObjectFactory<Flow>
{
    @Override
    public Class<?> supportObjectType()
    {
        return Flow.class;
    }

    @Override
    protected Flow createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMetaInfo)
            throws AnlyServiceException
    {
        // String.valueOf turns a missing typeName, name or id into the text "null" rather than a
        // null reference.
        Object typeName = propertyKeyValue.get("typeName");
        ObjectType flowType = typeFactory.findFlowType(String.valueOf(typeName));
        ApplicationAssert.notNull(flowType, null, "find flowType null. typeName={}", typeName);
        Typed typed = flowType.create(String.valueOf(propertyKeyValue.get("name")),
                String.valueOf(propertyKeyValue.get("id")));
        // If the flow type creates something other than a Flow, the result is null instead of a
        // ClassCastException.
        return (typed instanceof Flow) ? ((Flow) typed) : null;
    }

    @Override
    protected void initExProperties(String solution, Map<String, Object> propertyKeyValue,
            Flow entity, EntityMetaInfo entityMetaInfo)
    {
        Collection<String> exPropertyNames = entityMetaInfo.getExPropertyNames(solution);
        for (String exPropertyName : exPropertyNames)
        {
            // Each extended property is created even when the row lacks it, in which case its
            // value is null.
            entity.createProperty(solution, exPropertyName, propertyKeyValue.get(exPropertyName));
        }
    }

    @Override
    protected Object createValueObject(Map<String, Object> propertyKeyValue, ValueObjectMetaInfo valueObjectMetaInfo)
    {
        return null;
    }
}
