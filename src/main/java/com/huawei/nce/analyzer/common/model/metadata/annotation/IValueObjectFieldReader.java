package com.huawei.nce.analyzer.common.model.metadata.annotation;

import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Invoked by ValueObjectFieldCallback once for each matching annotation on a field. It is keyed
 * under each type that supportAnnotationTypes returns.
 */
public interface IValueObjectFieldReader
{
    /**
     * Function description: 根据注解，对指定类属性进行处理 
     * @param field 被注解标记的类属性
     * @param valueObjectMetaInfo ValueObjectMetaInfo对象，用于存储类属性注解对应的信息
     */
    void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo);
    
    /**
     * Function description: 获取实现进行处理数据的注解类型
     * @return 处理数据的注解类型
     */
    List<Class<? extends Annotation>> supportAnnotationTypes();
}
