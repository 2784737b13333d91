/*
 * Default sizes for model metadata. DEFAULT_LENGTH (-1) is also passed as the precision of type
 * properties, 255 is the length given to type properties, and 36 is the length given to id fields.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

/**
 * 模型元数据的常量
 *
 */
public final class MetadataConstants {
    public static final int DEFAULT_LENGTH = -1;

    static final int STRING_DEFAULT_LENGTH = 255;

    static final int DOUBLEFLOAT_DEFAULT_LENGTH = 38;

    public static final int DEFAULT_PRECISION = 4;

    static final int ID_LENGTH = 36;

    static final String INIT_VERSION = "1.0.0";

    private MetadataConstants() {
    }
}
