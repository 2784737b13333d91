/*
 * Spring component that indexes every IConfigPropertyReader bean under each annotation type it
 * supports, so callers can find the reader for an annotation found on a field.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigPropertyReaderRegister
{
    
    private final Map<Class<? extends Annotation>, IConfigPropertyReader> annotationFieldReaders = new ConcurrentHashMap<Class<? extends Annotation>, IConfigPropertyReader>();
    
    /**
     * Spring calls this with all reader beans. When two readers list the same annotation type, the
     * later one in the list replaces the earlier. Entries are added without clearing the map, and
     * a null annotation type in a reader's list makes the ConcurrentHashMap throw.
     */
    @Autowired
    public void setAnnotationFieldReaders(List<IConfigPropertyReader> annotationFieldReaders)
    {
        for(IConfigPropertyReader annotationFieldReader : annotationFieldReaders)
        {
            List<Class<? extends Annotation>> supportAnnotationTypes = annotationFieldReader.supportAnnotationTypes();
            
            for(Class<? extends Annotation> supportAnnotationType : supportAnnotationTypes)
            {
                this.annotationFieldReaders.put(supportAnnotationType, annotationFieldReader);
            }
        }
    }
    
    /**
     * Matches the exact annotation class and returns null when no reader supports it.
     */
    public IConfigPropertyReader getAnnotationFieldReader(Class<? extends Annotation> annotationType)
    {
        return annotationFieldReaders.get(annotationType);
    }
    
}
