/*
 * Config property reader for ManyToOne fields. A cross-aggregate field becomes a plain config
 * property, and a parent relation marks the config as having a parent id. Any other relation is
 * recorded as a member relation carrying its id property name.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import com.huawei.nce.analyzer.common.model.metadata.annotation.IConfigPropertyReader;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ManyToOne;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ManyToOneConfigPropertyReader implements IConfigPropertyReader
{
    @Override
    public void read(Field field, ConfigMetaInfo configMetaInfo)
    {
        ManyToOne annotation = field.getAnnotation(ManyToOne.class);

        RelationMetaInfo relationMetaInfo = new RelationMetaInfo(ManyToOne.class, field.getName(), field.getType(), annotation.type());
        relationMetaInfo.setParent(annotation.isParent());

        // Cross-aggregate fields stop here, so the RelationMetaInfo built above is not used for
        // them.
        if (annotation.crossAggregate())
        {
            ConfigPropertyInfo configPropertyInfo = new ConfigPropertyInfo(field.getName(), field.getType(), 36);
            configPropertyInfo.setParentId(annotation.isParent());
            configMetaInfo.addConfigPropertyInfo(field.getName(), configPropertyInfo);
            return;
        }

        String idPropertyName = annotation.idPropertyName();
        // For a parent relation, the config stores a String property under the annotation's
        // idPropertyName instead of the relation itself.
        if (annotation.isParent())
        {
            ConfigPropertyInfo configPropertyInfo = new ConfigPropertyInfo(idPropertyName, String.class, 36);
            configMetaInfo.setParentId(true);
            configMetaInfo.setParentIdConfig(configPropertyInfo);
        }
        else
        {
            relationMetaInfo.setIdPropertyName(idPropertyName);
            configMetaInfo.addMemberRelation(relationMetaInfo);
        }
    }

    @Override
    public List<Class<? extends Annotation>> supportAnnotationTypes()
    {
        // Registers this reader only for the ManyToOne annotation.
        return Collections.singletonList(ManyToOne.class);
    }
}
