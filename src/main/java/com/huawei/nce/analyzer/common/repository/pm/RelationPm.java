/*
 * Immutable record of one cross-aggregate link from an object ID to a related object ID and class,
 * with column-name constants for the cross-domain table.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import lombok.Getter;

/**
 * 跨聚合关系的ORM对象
 * <p>
 */
@Getter
public class RelationPm {

    // 跨域表的关联字段名称
    public static final String SRC_ID_COLUMN_NAME = "src_uuid";
    public static final String DST_UUID_COLUMN_NAME = "dst_uuid";
    public static final String DST_RESTYPE_COLUMN_NAME = "dst_restype";

    // 被关联对象的ID
    private final String objectId;

    // 关联对象的ID
    private final String relationObjectId;

    // 关联对象类型
    private final Class<?> relationObjectType;

    /**
     * Stores all three values unchecked, so null IDs or a null type are accepted.
     */
    public RelationPm(String objectId, String relationObjectId, Class<?> relationObjectType) {
        this.objectId = objectId;
        this.relationObjectId = relationObjectId;
        this.relationObjectType = relationObjectType;
    }
}
