/*
 * Field visitor used while scanning an entity class. For each annotation on a field it looks up
 * the reader registered for that annotation type, and that reader records metadata into the shared
 * EntityMetaInfo given at construction. Annotations with no registered reader are ignored.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 属性读取接口
 */
public class EntityFieldCallback implements ReflectionUtils.FieldCallback {
    private final EntityMetaInfo entityMetaInfo;

    private final EntityFieldReaderRegister entityFieldReaderRegister;

    EntityFieldCallback(EntityMetaInfo entityMetaInfo,
                        EntityFieldReaderRegister annotationFieldReaderRegister) {
        this.entityMetaInfo = entityMetaInfo;
        this.entityFieldReaderRegister = annotationFieldReaderRegister;
    }

    @Override
    public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException {
        Annotation[] annotations = field.getAnnotations();
        // A field without annotations adds nothing to the metadata.
        if (ArrayUtils.isEmpty(annotations)) {
            return;
        }
        for (Annotation annotation : annotations) {
            Class<? extends Annotation> annotationType = annotation.annotationType();
            // A field with several supported annotations goes to each matching reader in turn, and
            // all of them write into the same EntityMetaInfo.
            IEntityFieldReader annotationFieldReader =
                    entityFieldReaderRegister.getAnnotationFieldReader(annotationType);
            if (null != annotationFieldReader) {
                annotationFieldReader.read(field, this.entityMetaInfo);
            }
        }
    }
}
