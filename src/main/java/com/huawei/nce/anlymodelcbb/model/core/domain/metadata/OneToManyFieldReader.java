/*
 * Turns a @OneToMany field into a RelationMetaInfo for entity or value-object metadata. The
 * relation takes the field name, the field's declared type and the annotation's type, along with
 * accessor method names from the annotation. It is registered under the OneToMany annotation type.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IValueObjectFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 父子关系字段解析
 */
@Component
public class OneToManyFieldReader implements IEntityFieldReader, IValueObjectFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);
        // getAnnotation is not null-checked. For entities this holds because EntityFieldCallback
        // only calls read for annotations actually present on the field.
        RelationMetaInfo relationMetaInfo =
                new RelationMetaInfo(field.getName(), field.getType(), OneToMany.class, annotation.type());
        // Entity relations record the add, get and delete method names and the id property name
        // from the annotation.
        relationMetaInfo.setAddMethodName(annotation.addMethodName());
        relationMetaInfo.setGetMethodName(annotation.getMethodName());
        relationMetaInfo.setDelMethodName(annotation.delMethodName());
        relationMetaInfo.setIdPropertyName(annotation.idProperyName());
        entityMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);
        RelationMetaInfo relationMetaInfo =
                new RelationMetaInfo(field.getName(), field.getType(), OneToMany.class, annotation.type());
        // Value-object relations take only the add and get method names; the delete method and id
        // property stay unset.
        relationMetaInfo.setAddMethodName(annotation.addMethodName());
        relationMetaInfo.setGetMethodName(annotation.getMethodName());
        valueObjectMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(OneToMany.class);
    }
}
