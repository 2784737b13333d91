/*
 * Visits each field of an entity class during reflection. For every annotation on that field, it
 * looks up the reader registered for the annotation's type and lets that reader record metadata
 * into the shared EntityMetaInfo.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.IEntityFieldReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 实体字段回调处理器
 */
public class EntityFieldCallback implements ReflectionUtils.FieldCallback {
    private final EntityMetaInfo entityMetaInfo;

    private final EntityFieldRegister entityFieldRegister;

    /**
     * Package-private. ObjectMetaInfoManager.parseEntity creates one instance per entity class, so
     * the meta-info being filled belongs to that class only.
     */
    EntityFieldCallback(EntityMetaInfo entityMetaInfo, EntityFieldRegister annotationFieldReaderRegister) {
        this.entityMetaInfo = entityMetaInfo;
        this.entityFieldRegister = annotationFieldReaderRegister;
    }

    @Override
    public void doWith(Field field) throws IllegalArgumentException {
        Annotation[] annotations = field.getAnnotations();
        // Fields without annotations contribute nothing and return at once.
        if (ArrayUtils.isEmpty(annotations)) {
            return;
        }
        // 成员属性上的任意注解都希望处理
        for (Annotation annotation : annotations) {
            Class<? extends Annotation> annotationType = annotation.annotationType();
            IEntityFieldReader annotationFieldReader = entityFieldRegister.getAnnotationFieldReader(annotationType);
            // Annotation types with no registered reader are ignored, so a field can carry
            // unrelated annotations with no effect.
            if (null != annotationFieldReader) {
                annotationFieldReader.read(field, entityMetaInfo);
            }
        }
    }

}
