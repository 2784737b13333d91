/*
 * Records each OneToMany field of a configuration class as a member relation on its
 * ConfigMetaInfo. The relation keeps the field name, the declared type, the target type from the
 * annotation and the name of the method used to add elements.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IConfigPropertyReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.OneToMany;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OneToManyConfigPropertyReader implements IConfigPropertyReader {
    @Override
    public void read(Field field, ConfigMetaInfo entityMetaInfo) {
        OneToMany annotation = field.getAnnotation(OneToMany.class);

        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(OneToMany.class,
            field.getName(), field.getType(), annotation.type());
        // Unlike the entity reader, selfSave and crossAggregate are not consulted, so every such
        // field becomes a member relation.
        relationMetaInfo.setAddMethodName(annotation.addMethodName());
        entityMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Collections.singletonList(OneToMany.class);
    }
}
