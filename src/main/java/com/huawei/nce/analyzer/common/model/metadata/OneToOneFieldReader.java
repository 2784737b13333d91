/*
 * Converts a OneToOne field into relation metadata on its entity, with selfSave copied in both
 * cases. A cross-aggregate reference becomes a cross-aggregate relation plus a property named
 * after the field, while any other reference becomes a member relation.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToOne;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OneToOneFieldReader implements IEntityFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        OneToOne annotation = field.getAnnotation(OneToOne.class);

        Class<?> type = annotation.type();
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(OneToOne.class, field.getName(), field.getType(), type);
        relationMetaInfo.setSelfSave(annotation.selfSave());

        if (annotation.crossAggregate()) {
            entityMetaInfo.addCrossAggregateRelation(relationMetaInfo);
            // The property takes the field's own type and a length of 36 and, unlike the ManyToOne
            // reader, gets no parent id flag.
            entityMetaInfo.addPropertyMetaInfo(
                new PropertyMetaInfo(field.getName(), field.getName(), field.getType(), 36));
            return;
        }

        entityMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(OneToOne.class);
    }
}
