// Stand-in for the analytics engine's dataset field types (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.plugin.schema;

public enum SchemaFieldType {
    STRING,
    INTEGER,
    LONG,
    FLOAT,
    DOUBLE;

    /**
     * Reads one text value as this type; an empty or null text is no value.
     */
    public Object parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        switch (this) {
            case INTEGER:
                return Integer.valueOf(text.trim());
            case LONG:
                return Long.valueOf(text.trim());
            case FLOAT:
                return Float.valueOf(text.trim());
            case DOUBLE:
                return Double.valueOf(text.trim());
            default:
                return text;
        }
    }
}
