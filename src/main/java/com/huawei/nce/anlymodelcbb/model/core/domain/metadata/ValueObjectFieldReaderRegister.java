/*
 * Spring component that maps each annotation type to the IValueObjectFieldReader that handles it,
 * so field callbacks can find a reader by annotation type. Spring injects every reader bean
 * through the setter, and each type a reader supports becomes a key.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IValueObjectFieldReader;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ValueObjectFieldReaderRegister {
    private final Map<Class<? extends Annotation>, IValueObjectFieldReader> annotationFieldReaders;

    public ValueObjectFieldReaderRegister() {
        this.annotationFieldReaders = new ConcurrentHashMap<>();
    }

    @Autowired
    public void setAnnotationFieldReaders(List<IValueObjectFieldReader> annotationFieldReaders) {
        for (IValueObjectFieldReader annotationFieldReader : annotationFieldReaders) {
            List<Class<? extends Annotation>> supportAnnotationTypes = annotationFieldReader.supportAnnotationTypes();

            for (Class<? extends Annotation> supportAnnotationType : supportAnnotationTypes) {
                // When two readers list the same annotation type, the later one in the injected
                // list replaces the earlier.
                this.annotationFieldReaders.put(supportAnnotationType, annotationFieldReader);
            }
        }

    }

    public IValueObjectFieldReader getAnnotationFieldReader(Class<? extends Annotation> annotationType) {
        // Returns null when no reader supports the type.
        return this.annotationFieldReaders.get(annotationType);
    }

}
