/*
 * Turns a field carrying ManyToOne into relation metadata on the entity being read. read takes the
 * annotation's type and id property name, requires that name to be non-empty, then adds the
 * relation to the entity's member relations; supportAnnotationTypes reports ManyToOne as the one
 * annotation handled.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.IEntityFieldReader;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.ManyToOne;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 多对一关系字段解析
 */
@Component
public class ManyToOneFieldReader implements IEntityFieldReader {

    /**
     * Registers the field as a many-to-one member relation of the entity.
     */
    @Override
    public void read(Field field, EntityMetaInfo entityMetaInfo) {
        // The annotation is used without a null check, so callers must pass only fields that carry
        // ManyToOne.
        ManyToOne annotation = field.getAnnotation(ManyToOne.class);
        // The relation records the field's name and declared type, the ManyToOne marker, and the
        // annotation's type value.
        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(field.getName(), field.getType(),
                ManyToOne.class, annotation.type());
        String idPropertyName = annotation.idPropertyName();
        // An empty idPropertyName makes the read fail, unlike OneToOneFieldReader, which drops the
        // relation instead.
        Assert.notEmpty(
                idPropertyName,
                "Inner ManyToOne entity idPropertyName should not be enmpty. filedName = {}, {}",
                field.getName(),
                entityMetaInfo);
        // This runs only after the check passes, so a stored relation never has an empty id
        // property name.
        relationMetaInfo.setIdPropertyName(idPropertyName);
        entityMetaInfo.addMemberRelation(relationMetaInfo);
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes() {
        return Arrays.asList(ManyToOne.class);
    }
}
