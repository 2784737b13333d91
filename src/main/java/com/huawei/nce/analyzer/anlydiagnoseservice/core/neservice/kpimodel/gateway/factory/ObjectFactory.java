package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

/**
 * 创建对象
 *
 * @param <T> 对象类型
 */
public interface ObjectFactory<T> {

    /**
     * 获取对象类类型
     *
     * @return Class<T>对象类类型
     */
    Class<T> supportObjectClazz();
}
