/*
 * Holds a column definition as plain mutable fields with one getter and setter each; no accessor
 * derives, checks or links values, so each field reads exactly what was last set. Unset numbers
 * read 0 and unset flags false, so a column never marked reads as not nullable, not auto-increment
 * and not part of the primary key.
 */
package com.huawei.nce.common.database.init.dict;

/**
 * One column of a table, as the dictionary XML defines it or as a schema loader reads it from the
 * database. colId is the stored position, colVId the visible position counted from 1; originName
 * keeps the name as the dictionary wrote it (backquotes included).
 */
public class Column {
    private String tableName;

    private String name;

    private String originName;

    private String type;

    private String baseType;

    /**
     * Length, precision and scale stay 0 unless set, and an unset value cannot be told apart from
     * an explicit zero.
     */
    private int length;

    private int precision;

    private int scale;

    private boolean nullable;

    private boolean autoIncrement;

    private boolean primaryKey;

    private boolean array;

    /**
     * Null when no default was set.
     */
    private String defaultValue;

    private String comment;

    private String checkContraints;

    /**
     * Like colVId, reads 0 until a loader or parser sets it.
     */
    private int colId;

    /**
     * Counted from 1, so a column whose visible position was never set reads 0, outside that
     * range.
     */
    private int colVId;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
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

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    public void setAutoIncrement(boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCheckContraints() {
        return checkContraints;
    }

    public void setCheckContraints(String checkContraints) {
        this.checkContraints = checkContraints;
    }

    public int getColId() {
        return colId;
    }

    public void setColId(int colId) {
        this.colId = colId;
    }

    public int getColVId() {
        return colVId;
    }

    public void setColVId(int colVId) {
        this.colVId = colVId;
    }
}
