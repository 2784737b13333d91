/*
 * Data types a dataset column can take. Each constant carries a lower-case label that both getType
 * and toString return.
 */
package com.huawei.nce.analyzer.pipeline.model.common;

public enum EnumDatasetDataType {
    /**
     * long类型
     */
    LONG("long"),
    /**
     * double类型
     */
    DOUBLE("double"),
    /**
     * String类型
     */
    STRING("string"),
    /**
     * Integer类型
     */
    INTEGER("integer"),
    /**
     * byte类型
     */
    BYTES("bytes");


    /**
     * toString returns the label, not the constant name, so string concatenation prints "integer"
     * rather than "INTEGER".
     */
    @Override
    public String toString() {
        return type;
    }

    private String type;

    EnumDatasetDataType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
