/*
 * Carries one configured property's name, type, length, precision and parent-id flag, with
 * package-private constructors that derive length and precision from the type. The public setters
 * can overwrite any of these values afterward.
 */
package com.huawei.nce.analyzer.common.model.metadata;

import org.springframework.util.Assert;

/**
 * The defaults are length 255 and precision 4, and most constructors reset precision to 0.
 */
public class ConfigPropertyInfo {
    private int length = 255;
    private String name;
    private int precision = 4;
    private Class<?> type;

    private boolean isParentId;

    /**
     * Precision is 0 and the length stays at 255.
     */
    ConfigPropertyInfo(String name, Class<?> type) {
        this.name = name;
        this.type = type;
        precision = 0;
    }

    ConfigPropertyInfo(String name, Class<?> type, int length, int precision) {
        this.name = name;
        this.type = type;
        // For Double or Long, a zero length becomes 38. Any non-zero length then wins, and other
        // types keep 255 on zero. For example, (Long, 0) gives 38, (String, 0) gives 255 and
        // (Long, 20) gives 20.
        if (type == Double.class || type == Long.class) {
            if (length == 0) {
                this.length = 38;
            }
        }
        if (length != 0) {
            this.length = length;
        }
        // For example, (Double, 10, 2) keeps precision 2, while (Long, 10, 2) ends with precision
        // 0.
        this.precision = precision;

        // 只有double型需要管精度
        if (type != Double.class) {
            this.precision = 0;
        }
    }

    ConfigPropertyInfo(String name, Class<?> type, int length) {
        this.name = name;
        this.type = type;
        if (type == Double.class || type == Long.class) {
            if (length == 0) {
                this.length = 38;
            }
        }
        if (length != 0) {
            this.length = length;
        }
        precision = 0;
    }

    /**
     * Name and type must be non-null. A negative precision keeps the default of 4.
     */
    ConfigPropertyInfo(String name, Class<?> type, int length, int precision, boolean isParentId) {
        Assert.notNull(name, "Property name should not be null.");
        Assert.notNull(type, "Property type should not be null.");
        this.name = name;
        this.type = type;
        // Unlike the other constructors, length is stored as given, so a zero length stays 0 with
        // no 255 or 38 fallback.
        setLength(length);
        if (precision >= 0) {
            this.precision = precision;
        }
        this.isParentId = isParentId;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public int getPrecision() {
        return precision;
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isParentId() {
        return isParentId;
    }

    /**
     * No range check is made, so this replaces whatever length a constructor derived.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public void setParentId(boolean isParentId) {
        this.isParentId = isParentId;
    }
}
