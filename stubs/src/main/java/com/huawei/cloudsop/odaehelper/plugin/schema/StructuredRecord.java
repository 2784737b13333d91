// Stand-in for the analytics engine's typed record (com.huawei.cloudsop.odaehelper): values by
// field of a schema.
package com.huawei.cloudsop.odaehelper.plugin.schema;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class StructuredRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private final SchemaField[] schema;

    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public StructuredRecord(SchemaField[] schema, Map<String, ?> values) {
        this.schema = schema == null ? new SchemaField[0] : schema.clone();
        if (values != null) {
            this.values.putAll(values);
        }
    }

    public SchemaField[] getSchema() {
        return schema;
    }

    public Object get(String fieldName) {
        return values.get(fieldName);
    }

    public String toJSON() {
        try {
            return new ObjectMapper().writeValueAsString(values);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJSON();
    }
}
