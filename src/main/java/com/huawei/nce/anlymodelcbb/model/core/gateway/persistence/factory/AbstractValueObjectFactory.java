package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

/**
 * 值类对象创建工厂.
 * 
 * @param <T> 值类型对象
 * @param <ParentType> 该值类型对象属性所属于的对象
 */
abstract class AbstractValueObjectFactory<T, ParentType>
    implements ValueObjectFactory<T, ParentType>, ObjectFactory<T> {

}
