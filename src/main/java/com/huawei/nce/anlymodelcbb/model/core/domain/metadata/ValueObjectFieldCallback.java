/*
 * Fills a ValueObjectMetaInfo from field annotations as a Spring ReflectionUtils field callback.
 * For each field it receives, it looks up the type of each annotation in the reader register and
 * passes the field and the shared meta info to the matching reader. All fields visited write into
 * the same ValueObjectMetaInfo instance.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IValueObjectFieldReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

public class ValueObjectFieldCallback implements ReflectionUtils.FieldCallback {
    private final ValueObjectMetaInfo valueObjectMetaInfo;
    private final ValueObjectFieldReaderRegister annotationFieldReaderRegister;

    ValueObjectFieldCallback(ValueObjectMetaInfo valueObjectMetaInfo,
                             ValueObjectFieldReaderRegister valueObjectFieldReaderRegister) {
        this.valueObjectMetaInfo = valueObjectMetaInfo;
        this.annotationFieldReaderRegister = valueObjectFieldReaderRegister;
    }

    @Override
    public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException {
        Annotation[] annotations = field.getAnnotations();
        if (ArrayUtils.isEmpty(annotations)) {
            return;
        }

        // A field with several annotations goes to each matching reader in turn, so one field can
        // update the meta info more than once.
        for (Annotation annotation : annotations) {
            Class<? extends Annotation> annotationType = annotation.annotationType();
            IValueObjectFieldReader annotationFieldReader = annotationFieldReaderRegister.getAnnotationFieldReader(annotationType);
            // The register returns null for annotation types that no reader supports, so those
            // annotations are skipped.
            if (null != annotationFieldReader) {
                annotationFieldReader.read(field, valueObjectMetaInfo);
            }
        }

    }

}
