/*
 * Feeds a filter helper the values of properties named as "type.property", read from the objects
 * placed in a map keyed by resource type. MetricDecomposeModel builds one of these per query or
 * per candidate object, so the map decides which conditions can be resolved.
 */
package com.huawei.nce.analyzer.common.domainservice.decompose;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.commoninterface.tinyf.IModelPropertyVisitor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModelPropertyVisitor implements IModelPropertyVisitor {

    /**
     * 前置模型对应资源
     */
    private final Map<String, Measurable> objMap;

    @Override
    public Map<String, Object> getValuesByPropertyNames(String solution, Set<String> objectPropertyNames) {
        Map<String, Object> valueMap = new HashMap<String, Object>();
        for (String objectPropertyName : objectPropertyNames) {
            // The name is split at dots. For example "Port.name" gives type "Port" and property
            // "name", and any parts after a second dot are not read.
            String[] values = objectPropertyName.split("\\.");
            String resourceType = values[0];
            Measurable measurable = this.objMap.get(resourceType);
            // 后置模型资源的过滤条件在此处忽略
            if (null == measurable) {
                // A name whose type is not in the map is left out of the result, so the caller
                // sees no value for that condition.
                continue;
            }
            String property = values[1];
            Object propertyValue = measurable.getPropertyValue(solution, property);

            valueMap.put(objectPropertyName, propertyValue);
        }
        return valueMap;
    }

    public ModelPropertyVisitor(Map<String, Measurable> objMap) {
        this.objMap = objMap;
    }

}
