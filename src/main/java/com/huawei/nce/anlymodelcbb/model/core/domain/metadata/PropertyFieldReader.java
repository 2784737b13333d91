/*
 * Turns a @Property field into a PropertyMetaInfo and adds it to the owner's property map. For
 * entities, an id-flagged field also gets length 36 and becomes the id property, and a
 * name-flagged field becomes the name property. Value objects get only the plain property.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IValueObjectFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 属性字段解析器
 */
@Component
public class PropertyFieldReader implements IEntityFieldReader, IValueObjectFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        Property annotation = field.getAnnotation(Property.class);
        PropertyMetaInfo propertyMetaInfo = initPropertyMetaInfo(field, annotation, entityMetaInfo);
        // Id takes priority over name: because of the early return, a field flagged both ways is
        // set only as the id.
        if (annotation.isId()) {
            // This is set on the same object just put in the property map, so the map entry also
            // gets length 36, unless an earlier property of that name was kept there.
            propertyMetaInfo.setLength(MetadataConstants.ID_LENGTH);
            entityMetaInfo.setIdProperty(propertyMetaInfo);

            return;
        }
        if (annotation.isName()) {
            entityMetaInfo.setNameProperty(propertyMetaInfo);
        }
    }

    @Override
    public void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo) {
        Property annotation = field.getAnnotation(Property.class);
        initPropertyMetaInfo(field, annotation, valueObjectMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(Property.class);
    }

    private PropertyMetaInfo initPropertyMetaInfo(Field field, Property annotation, ObjectMetaInfo objectMetaInfo) {
        String name = field.getName();
        Class<?> type = field.getType();
        // Length and precision come straight from the annotation, and the last argument is always
        // false here.
        PropertyMetaInfo propertyMetaInfo =
                new PropertyMetaInfo(name, type, annotation.length(), annotation.precision(), false);
        propertyMetaInfo.setKey(annotation.isKey());
        propertyMetaInfo.setId(annotation.isId());
        objectMetaInfo.addPropertyMetaInfo(propertyMetaInfo);
        return propertyMetaInfo;
    }
}
