/*
 * Metadata holder for one entity class. It adds nothing to ObjectMetaInfo and is the type that
 * field readers fill.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

/**
 * 实体元数据信息<br>
 */
public class EntityMetaInfo extends ObjectMetaInfo {

    public EntityMetaInfo(Class<?> objectClazz) {
        super(objectClazz);
    }

}
