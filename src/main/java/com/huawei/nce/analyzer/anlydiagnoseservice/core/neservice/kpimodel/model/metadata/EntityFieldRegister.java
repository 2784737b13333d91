/*
 * Builds a map from annotation type to the field reader that handles it, once, at injection time.
 * The field callback then queries that map for each annotation it finds.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.IEntityFieldReader;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 字段注解处理器集合<br>
 * 
 */
@Component
public class EntityFieldRegister {

    /**
     * Keyed by annotation type. A missing key means fields carrying that annotation are not read.
     */
    private final Map<Class<? extends Annotation>, IEntityFieldReader> annotationFieldReaders = new ConcurrentHashMap<Class<? extends Annotation>, IEntityFieldReader>(
            16);

    // @Autowire注解不一定要写到setter方法上
    @Autowired
    public void setAnnotationFieldReaders(List<IEntityFieldReader> annotationFieldReaders) {
        // Spring passes every IEntityFieldReader bean, and each reader is stored under every type
        // it supports. If two readers claim the same type, the later one replaces the earlier, so
        // injection order decides which one wins.
        for (IEntityFieldReader annotationFieldReader : annotationFieldReaders) {
            List<Class<? extends Annotation>> supportAnnotationTypes = annotationFieldReader.supportAnnotationTypes();
            for (Class<? extends Annotation> supportAnnotationType : supportAnnotationTypes) {
                this.annotationFieldReaders.put(supportAnnotationType, annotationFieldReader);
            }
        }
    }

    public IEntityFieldReader getAnnotationFieldReader(Class<? extends Annotation> annotationType) {
        // Returns null when no reader handles the type.
        return annotationFieldReaders.get(annotationType);
    }
}
