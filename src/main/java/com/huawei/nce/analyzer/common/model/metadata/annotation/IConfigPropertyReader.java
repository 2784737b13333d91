package com.huawei.nce.analyzer.common.model.metadata.annotation;

import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 * ConfigPropertyReaderRegister iterates supportAnnotationTypes, so it must not return null, and it
 * keys this reader under every type listed.
 */
public interface IConfigPropertyReader
{
    /**
     * Function description: 根据注解，对指定类属性进行处理 
     * @param field 被注解标记的类属性
     * @param configMetaInfo ConfigMetaInfo对象，用于存储类属性注解对应的信息
     */
    void read(Field field, ConfigMetaInfo configMetaInfo);
    
    /**
     * Function description: 获取实现进行处理数据的注解类型
     * @return 处理数据的注解类型
     */
    List<Class<? extends Annotation>> supportAnnotationTypes();
}
