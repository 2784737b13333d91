/*
 * Builds PropertyMetaInfo records from Property-annotated fields and registers them on entity or
 * value-object metadata. For an entity it skips inherited fields unless the entity type opts into
 * reading them, and it marks the id or name property. For a value object every annotated field is
 * registered as a plain property.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.IValueObjectFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PropertyFieldReader implements IEntityFieldReader, IValueObjectFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        Class<?> declaringClass = field.getDeclaringClass();
        Class<?> objectType = entityMetaInfo.getObjectType();

        // Only get the property metadata info defined in the class, unless parent fields are to be read.
        if (objectType != declaringClass) {
            if (!EntityHelper.isReadParentField(objectType)) {
                return;
            }
        }

        Property annotation = field.getAnnotation(Property.class);
        PropertyMetaInfo propertyMetaInfo = initPropertyMetaInfo(field, annotation, entityMetaInfo);

        if (annotation.isId()) {
            // An id always gets length 36, whatever the annotation's length. The change is made on
            // the already registered record, so the stored entry carries the override. A field
            // marked as both id and name becomes only the id.
            propertyMetaInfo.setLength(36);
            entityMetaInfo.setIdProperty(propertyMetaInfo);
        } else if (annotation.isName()) {
            entityMetaInfo.setNameProperty(propertyMetaInfo);
        }
    }

    private PropertyMetaInfo initPropertyMetaInfo(Field field, Property annotation, ObjectMetaInfo objectMetaInfo) {
        String name = annotation.columnName();
        // Spring's isEmpty treats both null and an empty string as empty, so the column name then
        // defaults to the field name.
        if (StringUtils.isEmpty(name)) {
            name = field.getName();
        }

        Class<?> type = field.getType();
        PropertyMetaInfo propertyMetaInfo =
            new PropertyMetaInfo(field.getName(), name, type, annotation.length(), annotation.precision(), false);
        propertyMetaInfo.setKey(annotation.isKey());
        propertyMetaInfo.setId(annotation.isId());

        objectMetaInfo.addPropertyMetaInfo(propertyMetaInfo);
        return propertyMetaInfo;
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(Property.class);
    }

    @Override
    public void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo) {
        Property annotation = field.getAnnotation(Property.class);
        initPropertyMetaInfo(field, annotation, valueObjectMetaInfo);
    }
}
