package com.huawei.nce.analyzer.common.model.metadata.annotation;

import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Class description: 注解标记的类属性的解析类
 *  
 */
public interface IEntityFieldReader
{
    
    /**
     * Function description: 根据注解，对指定类属性进行处理 
     * @param field 被注解标记的类属性
     * @param entityMetaInfo EntityMetaInfo对象，用于存储类属性注解对应的信息
     */
    void read(Field field, EntityMetaInfo entityMetaInfo);
    
    /**
     * Function description: 获取实现进行处理数据的注解类型
     * @return 处理数据的注解类型
     */
    List<Class<? extends Annotation>> supportAnnotationTypes();
    
}
