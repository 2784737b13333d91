/*
 * Turns a @OneToOne field of an entity into a RelationMetaInfo keyed by the annotation's type. The
 * relation is registered only when the annotation names an id property.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToOne;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 一对一关系字段解析
 */
@Component
public class OneToOneFieldReader implements IEntityFieldReader {
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        OneToOne annotation = field.getAnnotation(OneToOne.class);

        // Built before the check, so a relation without an id property name is created and then
        // discarded.
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(field.getName(), field.getType(),
                OneToOne.class, annotation.type());
        String idPropertyName = annotation.idPropertyName();
        // 仅在指定了id属性名时登记关系
        if (!StringUtils.isEmpty(idPropertyName)) {
            relationMetaInfo.setIdPropertyName(idPropertyName);
            entityMetaInfo.addMemberRelation(relationMetaInfo);
        }
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(OneToOne.class);
    }
}
