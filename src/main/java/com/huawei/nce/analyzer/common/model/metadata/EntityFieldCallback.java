/*
 * Spring field callback that, for each reflected field, looks up a reader for every annotation on
 * that field in the reader register and lets each reader it finds record the field into the shared
 * EntityMetaInfo given at construction. Annotations without a registered reader are ignored.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.EntityFieldReaderRegister;
import com.huawei.nce.analyzer.common.model.metadata.annotation.IEntityFieldReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

class EntityFieldCallback implements ReflectionUtils.FieldCallback
{
    private final EntityMetaInfo entityMetaInfo;

    private final EntityFieldReaderRegister entityFieldReaderRegister;

    EntityFieldCallback(EntityMetaInfo entityMetaInfo, EntityFieldReaderRegister annotationFieldReaderRegister)
    {
        this.entityMetaInfo = entityMetaInfo;
        this.entityFieldReaderRegister = annotationFieldReaderRegister;
    }

    @Override
    public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException
    {
        Annotation[] annotations = field.getAnnotations();
        // Fields without annotations contribute nothing, so they are skipped early.
        if (ArrayUtils.isEmpty(annotations))
        {
            return;
        }

        for (Annotation annotation : annotations)
        {
            Class<? extends Annotation> annotationType = annotation.annotationType();

            IEntityFieldReader annotationFieldReader = entityFieldReaderRegister.getAnnotationFieldReader(annotationType);
            // One field may feed several readers, one per recognised annotation, in
            // getAnnotations() order.
            if (null != annotationFieldReader)
            {
                annotationFieldReader.read(field, entityMetaInfo);
            }
        }
    }
}
