/*
 * Default sizes and names shared by the Property annotation and by PropertyMetaInfo.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

/**
 * 元数据常量
 */
public final class MetadataConstants {
    public static final int DEFAULT_LENGTH = 255;

    /**
     * Initial length of PropertyMetaInfo, which its constructor always overwrites with the passed
     * length.
     */
    public static final int DOUBLEFLOAT_DEFAULT_LENGTH = 38;

    public static final int DEFAULT_PRECISION = 4;

    public static final String EMPTY_PERSISTENCE_NAME = "";

    private MetadataConstants() {
    }

}
