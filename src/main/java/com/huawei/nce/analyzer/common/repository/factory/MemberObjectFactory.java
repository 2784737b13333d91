/*
 * Base for factories whose entities always have a parent: the parentless createObject throws
 * UnsupportedOperationException, so subclasses must build objects through the parent-aware
 * overload.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;

import java.util.Map;

/**
 * member 对象工厂类
 */
public abstract class MemberObjectFactory<EntityTypeT extends Measurable, ParentTypeT extends Measurable> extends
    AbstractEntityFactory<EntityTypeT, ParentTypeT> {
    @Override
    protected EntityTypeT createObject(Map<String, Object> propertyKeyValue, EntityMetaInfo entityMeta) {
        throw new UnsupportedOperationException();
    }
}
