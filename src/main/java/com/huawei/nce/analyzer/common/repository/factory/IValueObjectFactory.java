package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;

/**
 * 值对象工厂接口,其他值对象需要实现该接口
 *
 */
public interface IValueObjectFactory<ValueObjectType, ParentType> extends
        IObjectFactory<ValueObjectType, ParentType, ValueObjectPmContext>
{
}
