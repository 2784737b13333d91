/*
 * Describes one persisted field: a fixed name, type and persistence name, plus a length and
 * precision that can be changed. PropertyReader builds it from a field and its annotation values.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata;

import org.springframework.util.Assert;

/**
 * 属性元数据信息，用于表结构创建时的属性解析<br>
 * 
 */
public class PropertyMetaInfo {
    /**
     * 字段长度，对应数据库列长度，在字段类型为String时使用
     */
    private int length = MetadataConstants.DOUBLEFLOAT_DEFAULT_LENGTH;

    /**
     * 字段名称，对应数据库列名称
     */
    private final String name;

    /**
     * 字段持久化名称，用于代码名称与持久化名称不一致时使用
     */
    private final String persistenceName;

    /**
     * 字段精度，对应数据库列精度，在字段类型为Float与Double时使用
     */
    private int precision = MetadataConstants.DEFAULT_PRECISION;

    /**
     * 字段类型，对应数据库列类型
     */
    private final Class<?> type;

    /**
     * Name and type must be non-null, or Assert throws IllegalArgumentException. Length is taken
     * as given, but a precision of zero or below keeps the default 4: precision 0 stays 4, while
     * precision 6 becomes 6.
     */
    public PropertyMetaInfo(String name, Class<?> type, int length, int precision, String persistenceName) {
        Assert.notNull(name, "Property name should not be null.");
        Assert.notNull(type, "Property type should not be null.");
        this.name = name;
        this.type = type;
        this.length = length;
        // Stored without any check, so it may be null.
        this.persistenceName = persistenceName;
        if (precision > 0) {
            this.precision = precision;
        }
    }

    /**
     * 获取字段长度，对应数据库列长度，在字段类型为String时使用
     *
     * @return 字段长度
     */
    public int getLength() {
        return length;
    }

    /**
     * 获取字段名称，对应数据库列名称
     *
     * @return 字段名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取字段持久化名称，用于代码名称与持久化名称不一致时使用
     *
     * @return 字段持久化名称
     */
    public String getPersistenceName() {
        return persistenceName;
    }

    /**
     * 获取字段精度，对应数据库列精度，在字段类型为Float与Double时使用
     *
     * @return 字段精度
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * 获取字段类型，对应数据库列类型
     *
     * @return 字段类型
     */
    public Class<?> getType() {
        return type;
    }


    public void setLength(int length) {
        this.length = length;
    }

    public void setPrecision(int precision) {
        // Unlike the constructor, this setter accepts any value, including zero and negatives.
        this.precision = precision;
    }
}
