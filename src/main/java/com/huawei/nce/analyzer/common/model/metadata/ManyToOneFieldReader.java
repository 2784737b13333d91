/*
 * Turns a field annotated with ManyToOne into metadata on its owning entity, choosing among three
 * outcomes from the annotation's flags. A cross-aggregate reference becomes both a cross-aggregate
 * relation and a property named after the field. An in-aggregate parent reference becomes only the
 * entity's parent id property. Any other in-aggregate reference becomes a member relation that
 * carries the name of its id property.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;
import com.huawei.nce.analyzer.util.Assert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ManyToOneFieldReader implements IEntityFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        ManyToOne annotation = field.getAnnotation(ManyToOne.class);

        Class<?> type = annotation.type();
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(ManyToOne.class, field.getName(),
            field.getType(), type);
        // selfSave and parent are copied before branching, though in the parent branch below the
        // relation object itself is not stored anywhere.
        relationMetaInfo.setSelfSave(annotation.selfSave());
        relationMetaInfo.setParent(annotation.isParent());

        if (annotation.crossAggregate()) {
            entityMetaInfo.addCrossAggregateRelation(relationMetaInfo);

            PropertyMetaInfo propertyMetaInfo = new PropertyMetaInfo(
                field.getName(), field.getName(), field.getType(), 36);
            propertyMetaInfo.setParentId(annotation.isParent());
            entityMetaInfo.addPropertyMetaInfo(propertyMetaInfo);
        } else {
            String idPropertyName = annotation.idPropertyName();
            // Both in-aggregate branches depend on idPropertyName, so it must be non-empty here;
            // the message names the field and the entity.
            Assert.notEmpty(idPropertyName, "Inner ManyToOne entity idPropertyName should not be empty. fieldName={}, {}",
                new Object[] {field.getName(), entityMetaInfo});

            if (annotation.isParent()) {
                // The parent id is recorded as a String-typed property named after idPropertyName,
                // not after the field.
                PropertyMetaInfo propertyMetaInfo = new PropertyMetaInfo(
                    idPropertyName, idPropertyName, String.class, 36);
                propertyMetaInfo.setParentId(true);
                entityMetaInfo.setParentIdProperty(propertyMetaInfo);
            } else {
                relationMetaInfo.setIdPropertyName(idPropertyName);
                entityMetaInfo.addMemberRelation(relationMetaInfo);
            }
        }
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(ManyToOne.class);
    }
}
