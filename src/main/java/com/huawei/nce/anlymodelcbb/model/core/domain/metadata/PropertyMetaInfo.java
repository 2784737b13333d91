/*
 * Describes one property for the model metadata. Name, type and precision are fixed at
 * construction, while length and the id and key flags can be changed later through setters.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata;

/**
 * 属性元数据：属性名称、类型、长度、精度，以及是否为id、key属性
 */
public class PropertyMetaInfo {
    private final String name;

    private final Class<?> type;

    private int length;

    private final int precision;

    private boolean isIdInfo;

    private boolean isKeyInfo;

    /**
     * isKey is not a parameter, so a new instance starts with key set to false until setKey is
     * called.
     */
    public PropertyMetaInfo(String name, Class<?> type, int length, int precision, boolean isId) {
        this.name = name;
        this.type = type;
        this.length = length;
        this.precision = precision;
        this.isIdInfo = isId;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPrecision() {
        return precision;
    }

    public boolean isId() {
        return isIdInfo;
    }

    public void setId(boolean isId) {
        this.isIdInfo = isId;
    }

    public boolean isKey() {
        return isKeyInfo;
    }

    public void setKey(boolean isKey) {
        this.isKeyInfo = isKey;
    }

    @Override
    public String toString() {
        // Prints the flags as id= and key= rather than under their field names.
        return "PropertyMetaInfo(name=" + name + ", type=" + type + ", length=" + length + ", precision=" + precision
            + ", id=" + isIdInfo + ", key=" + isKeyInfo + ")";
    }
}
