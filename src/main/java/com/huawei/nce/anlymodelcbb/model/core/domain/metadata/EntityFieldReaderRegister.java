/*
 * Spring-managed lookup table from an annotation type to the entity field reader that handles it.
 * Spring injects every IEntityFieldReader bean once, and each reader is registered under each
 * annotation type it supports. EntityFieldCallback then queries the table for every field
 * annotation.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 实体字段解析器注册类
 */
@Component
public class EntityFieldReaderRegister {
    /**
     * Keyed by annotation class, with exactly one reader per key.
     */
    private final Map<Class<? extends Annotation>, IEntityFieldReader> annotationFieldReaders =
            new ConcurrentHashMap<Class<? extends Annotation>, IEntityFieldReader>();

    /**
     * 注入设置字段注解解析器
     *
     * @param annotationFieldReaders 字段注解解析器
     */
    @Autowired
    public void setAnnotationFieldReaders(List<IEntityFieldReader> annotationFieldReaders) {
        for (IEntityFieldReader annotationFieldReader : annotationFieldReaders) {
            List<Class<? extends Annotation>> supportAnnotationTypes =
                    annotationFieldReader.supportAnnotationTypes();
            for (Class<? extends Annotation> supportAnnotationType : supportAnnotationTypes) {
                // If two readers claim the same annotation type, the one iterated later replaces
                // the earlier one.
                this.annotationFieldReaders.put(supportAnnotationType, annotationFieldReader);
            }
        }
    }

    /**
     * 获取对应类型注解的解析器
     *
     * @param annotationType 注解类型
     * @return IEntityFieldReader 实体字段解析接口
     */
    public IEntityFieldReader getAnnotationFieldReader(Class<? extends Annotation> annotationType) {
        // Returns null for an unregistered annotation type, and EntityFieldCallback treats that as
        // "skip this annotation".
        return this.annotationFieldReaders.get(annotationType);
    }
}
