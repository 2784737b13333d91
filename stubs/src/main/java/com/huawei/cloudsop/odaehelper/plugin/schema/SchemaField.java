// Stand-in for the analytics engine's dataset field description (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.schema;

import java.io.Serializable;
import java.util.Map;

public class SchemaField implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private final SchemaFieldType type;

    /**
     * The engine's field attributes are not used here.
     */
    public SchemaField(String name, SchemaFieldType type, Map<String, ?> attributes) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public SchemaFieldType getType() {
        return type;
    }

    @Override
    public String toString() {
        return name + ":" + type;
    }
}
