/*
 * Reads OneToMany fields for both entities and value objects, building the same relation record
 * from the field name, declared type, target type, add method name and selfSave flag. For an
 * entity, a cross-aggregate relation is filed only among cross-aggregate relations. Every other
 * entity field, and every value-object field, becomes a member relation of the owner.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.IValueObjectFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OneToManyFieldReader implements IEntityFieldReader, IValueObjectFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);

        Class<?> type = annotation.type();
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(OneToMany.class,
            field.getName(), field.getType(), type);
        relationMetaInfo.setAddMethodName(annotation.addMethodName());
        relationMetaInfo.setSelfSave(annotation.selfSave());

        if (annotation.crossAggregate()) {
            entityMetaInfo.addCrossAggregateRelation(relationMetaInfo);
            // Returning here keeps a cross-aggregate collection out of the member relations;
            // unlike the OneToOne and ManyToOne readers, no property is added for it.
            return;
        }

        entityMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public void read(Field field, ValueObjectMetaInfo valueObjectMetaInfo) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);

        Class<?> type = annotation.type();
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(OneToMany.class,
            field.getName(), field.getType(), type);
        relationMetaInfo.setAddMethodName(annotation.addMethodName());
        relationMetaInfo.setSelfSave(annotation.selfSave());

        // crossAggregate is not checked for value objects, so such a field always becomes a member
        // relation.
        valueObjectMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(OneToMany.class);
    }
}
