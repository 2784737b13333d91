/*
 * Maps requested property names of an object type to their values.
 */
package com.huawei.nce.analyzer.commoninterface.tinyf;

import java.util.Map;
import java.util.Set;

public interface IModelPropertyVisitor {

    Map<String, Object> getValuesByPropertyNames(String objectSimpleName, Set<String> propertyNames);
}
