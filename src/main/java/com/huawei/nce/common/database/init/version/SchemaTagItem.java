/*
 * Pairs a script type such as "preupgrade" and an execute type with the SchemaTag that locates the
 * schema and its script directory. VersionCtrl only processes items whose execute type is "sql".
 */
package com.huawei.nce.common.database.init.version;

import com.huawei.nce.common.database.init.common.SchemaTag;

/**
 * schema和脚本类型对.
 */
public final class SchemaTagItem {
    private final String type;

    private final SchemaTag schemaTag;

    private final String executeType;

    public SchemaTagItem(String type, SchemaTag schemaTag, String executeType) {
        this.type = type;
        this.schemaTag = schemaTag;
        this.executeType = executeType;
    }

    public String getType() {
        return type;
    }

    public SchemaTag getSchemaTag() {
        return schemaTag;
    }

    public String getExecuteType() {
        return executeType;
    }
}
