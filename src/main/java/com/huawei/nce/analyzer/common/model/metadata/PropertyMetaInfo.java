/*
 * Describes one persisted attribute: its Java field name, column name, type, length, precision,
 * and whether it is an id, a key or a parent id. Length and precision start at defaults, and the
 * constructors replace them only with usable values. Equality depends on the column name alone.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import java.util.Objects;

import org.springframework.util.Assert;

public class PropertyMetaInfo {
    private final String columnName;
    private final Class<?> type;
    private boolean isIdInfo;
    private boolean isKeyInfo;
    private boolean isParentIdInfo;
    /**
     * This default stays when a non-positive length is given for a non-String type.
     */
    private int length = 38;
    private String fieldName;
    private int precision = 4;

    /**
     * This constructor leaves precision at 4 and the parent id flag false.
     */
    PropertyMetaInfo(String fieldName, String columnName, Class<?> type, int length) {
        Assert.notNull(columnName, "Property name should not be null.");
        // Spring's Assert throws IllegalArgumentException for a null column name or type;
        // fieldName is not checked.
        Assert.notNull(type, "Property type should not be null.");

        this.fieldName = fieldName;
        this.columnName = columnName;
        this.type = type;
        setLength(length);
    }

    PropertyMetaInfo(String fieldName, String columnName, Class<?> type, int length, int precision,
                     boolean isParentId) {
        Assert.notNull(columnName, "Property name should not be null.");
        Assert.notNull(type, "Property type should not be null.");

        this.fieldName = fieldName;
        this.columnName = columnName;
        this.type = type;
        setLength(length);
        // A precision of 0 is accepted; only negative values keep the default.
        if (precision >= 0) {
            this.precision = precision;
        }
        this.isParentIdInfo = isParentId;
    }

    public boolean isId() {
        return isIdInfo;
    }

    void setId(boolean isId) {
        isIdInfo = isId;
    }

    public boolean isKey() {
        return isKeyInfo;
    }

    void setKey(boolean isKey) {
        this.isKeyInfo = isKey;
    }

    public boolean isParentId() {
        return isParentIdInfo;
    }

    void setParentId(boolean isParentId) {
        this.isParentIdInfo = isParentId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PropertyMetaInfo [").append(columnName).append(',').append(type).append(',').append(length)
            .append(',').append(precision).append(',').append(isParentIdInfo).append(']');
        return builder.toString();
    }

    /**
     * Declared final because both constructors call it, so a subclass cannot override it.
     * Examples: 0 with a String type gives 255; -1 with Integer keeps 38; 50 with any type gives
     * 50.
     */
    final void setLength(int length) {
        if (length <= 0 && String.class.isAssignableFrom(type)) {
            this.length = 255;
        }

        if (length > 0) {
            this.length = length;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PropertyMetaInfo)) {
            return false;
        }
        PropertyMetaInfo other = (PropertyMetaInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Only the column name is compared, and case-sensitively, whereas ObjectMetaInfo keys
        // properties by lowercased field name.
        return Objects.equals(getColumnName(), other.getColumnName());
    }

    protected boolean canEqual(Object other) {
        return other instanceof PropertyMetaInfo;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object name = getColumnName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        return result;
    }

    public String getColumnName() {
        return columnName;
    }

    public Class<?> getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getPrecision() {
        return precision;
    }
}
