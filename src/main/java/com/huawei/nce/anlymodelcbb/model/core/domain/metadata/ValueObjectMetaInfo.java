/*
 * Metadata holder for a value-object class, adding nothing to ObjectMetaInfo.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

public class ValueObjectMetaInfo extends ObjectMetaInfo {
    public ValueObjectMetaInfo(Class<?> objectClazz) {
        super(objectClazz);
    }

}
