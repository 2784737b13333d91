/*
 * Declares how a factory names the class it builds, which serves as its registry key.
 */
package com.huawei.nce.anlymodellib.model.factory;

/**
 * 对象构造器接口
 *
 */
public interface ObjectFactory<T> {

    Class<T> supportObjectClazz();
}
