/*
 * Turns a field annotated with Property into a PropertyMetaInfo built from the field's name and
 * type plus the annotation's length, precision and persistence name. It then adds the result to
 * the entity's metadata.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 属性反射处理器
 */
@Component
public class PropertyReader implements IEntityFieldReader {

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        // The register routes only the Property type to this reader, so read runs only for fields
        // that carry Property and the annotation is expected to be present.
        Property annotation = field.getAnnotation(Property.class);
        PropertyMetaInfo propertyMetaInfo = new PropertyMetaInfo(field.getName(), field.getType(), annotation.length(),
                annotation.precision(), annotation.persistenceName());
        entityMetaInfo.addPropertyMetaInfo(propertyMetaInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        // Registers this reader for the Property annotation alone.
        return Arrays.asList(new Class[] { Property.class });
    }

}
