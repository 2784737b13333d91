/*
 * Spring field callback that hands each annotation on a visited field to the
 * IValueObjectFieldReader registered for that annotation type. The readers record the field's
 * settings in the one ValueObjectMetaInfo given at construction. Annotations with no registered
 * reader are skipped.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IValueObjectFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ValueObjectFieldReaderRegister;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

class ValueObjectFieldCallback implements ReflectionUtils.FieldCallback
{
    private final ValueObjectMetaInfo valueObjectMetaInfo;
    
    private final ValueObjectFieldReaderRegister annotationFieldReaderRegister;
    
    ValueObjectFieldCallback(ValueObjectMetaInfo valueObjectMetaInfo, ValueObjectFieldReaderRegister valueObjectFieldReaderRegister)
    {
        this.valueObjectMetaInfo = valueObjectMetaInfo;
        this.annotationFieldReaderRegister = valueObjectFieldReaderRegister;
    }
    
    @Override
    public void doWith(Field field) throws IllegalArgumentException, IllegalAccessException
    {
        Annotation[] annotations = field.getAnnotations();
        
        if (ArrayUtils.isEmpty(annotations))
        {
            return;
        }
        
        for (Annotation annotation : annotations)
        {
            Class<? extends Annotation> annotationType = annotation.annotationType();
            
            // Lookup is by exact annotation class. When a field carries several supported
            // annotations, each reader runs in the order getAnnotations returns them, and all of
            // them write into the same meta info.
            IValueObjectFieldReader annotationFieldReader = annotationFieldReaderRegister.getAnnotationFieldReader(annotationType);
            
            if (null != annotationFieldReader)
            {
                annotationFieldReader.read(field, valueObjectMetaInfo);
            }
        }

    }

   
}
