/*
 * Spring field callback that passes each field of a configuration class to the reader registered
 * for each of its annotation types, so the readers fill the shared ConfigMetaInfo. A field
 * carrying several annotations that have readers is read once per such annotation, and annotations
 * without a reader are skipped.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigPropertyReaderRegister;
import com.huawei.nce.analyzer.common.model.metadata.annotation.IConfigPropertyReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

class ConfigPropertyCallback implements ReflectionUtils.FieldCallback {
    private final ConfigMetaInfo configMetaInfo;
    private final ConfigPropertyReaderRegister configPropertyReaderRegister;

    public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException {

        Annotation[] annotations = field.getAnnotations();
        if (ArrayUtils.isEmpty(annotations)) {
            return;
        }

        for (Annotation annotation : annotations) {
            Class<? extends Annotation> annotationType = annotation.annotationType();
            IConfigPropertyReader annotationFieldReader =
                    configPropertyReaderRegister.getAnnotationFieldReader(annotationType);
            if (null != annotationFieldReader) {
                annotationFieldReader.read(field, configMetaInfo);
            }
        }
    }

    ConfigPropertyCallback(ConfigMetaInfo configMetaInfo,
                           ConfigPropertyReaderRegister configPropertyReaderRegister) {
        this.configMetaInfo = configMetaInfo;
        this.configPropertyReaderRegister = configPropertyReaderRegister;
    }
}
