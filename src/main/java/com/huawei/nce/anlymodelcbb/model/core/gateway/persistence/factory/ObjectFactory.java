package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

/**
 * 对象创建工厂接口.
 */
public interface ObjectFactory<T> {
    /**
     * 获取支持的对象类型.
     *
     * @return Class<T>: the class
     */
    Class<T> supportObjectClazz();
}
