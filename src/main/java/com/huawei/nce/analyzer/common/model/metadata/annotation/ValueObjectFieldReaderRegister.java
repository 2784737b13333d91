/*
 * Spring component that indexes every IValueObjectFieldReader bean under each annotation type it
 * supports. ValueObjectFieldCallback asks it for a reader for each annotation on a field.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ValueObjectFieldReaderRegister
{

    private final Map<Class<? extends Annotation>, IValueObjectFieldReader> annotationFieldReaders = new ConcurrentHashMap<Class<? extends Annotation>, IValueObjectFieldReader>();
    
    /**
     * Spring calls this with all reader beans. A later reader listing the same annotation type
     * replaces the earlier one. Entries are only added, never cleared, and a null annotation type
     * in a reader's list makes the ConcurrentHashMap throw.
     */
    @Autowired
    public void setAnnotationFieldReaders(List<IValueObjectFieldReader> annotationFieldReaders)
    {
        for(IValueObjectFieldReader annotationFieldReader : annotationFieldReaders)
        {
            List<Class<? extends Annotation>> supportAnnotationTypes = annotationFieldReader.supportAnnotationTypes();
            
            for(Class<? extends Annotation> supportAnnotationType : supportAnnotationTypes)
            {
                this.annotationFieldReaders.put(supportAnnotationType, annotationFieldReader);
            }
        }
    }
    
    /**
     * Exact-class lookup that returns null when no reader matches, which ValueObjectFieldCallback
     * treats as a signal to skip that annotation.
     */
    public IValueObjectFieldReader getAnnotationFieldReader(Class<? extends Annotation> annotationType)
    {
        return annotationFieldReaders.get(annotationType);
    }
}
