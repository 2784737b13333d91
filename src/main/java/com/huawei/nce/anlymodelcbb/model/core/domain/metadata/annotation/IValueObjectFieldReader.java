package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ValueObjectMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 *
 * <pre>
 * 功能描述
 *  字段读取回调处理接口
 * </pre>
 *
 */
public interface IValueObjectFieldReader {
    /**
     * 字段获取
     * @param field 读取的字段
     * @param valueObjectMetaInfo 读取的目标信息
     */
    void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo);

    /**
     * 支持的解析的注解
     *
     * @return  注解列表
     */
    List<Class<? extends Annotation>> supportAnnotationTypes();

}
