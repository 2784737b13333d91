/*
 * Contract for readers that record metadata from an annotated field into an EntityMetaInfo, and
 * that name the annotation types each one handles.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.EntityMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

public interface IEntityFieldReader {
    void read(Field field, EntityMetaInfo entityMetaInfo);

    List<Class<? extends Annotation>> supportAnnotationTypes();
}
