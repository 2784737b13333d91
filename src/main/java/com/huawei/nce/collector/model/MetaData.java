package com.huawei.nce.collector.model;

import java.util.List;

/**
 * 元数据信息类
 */
public class MetaData {
    private String fieldName;
    private String dataType;
    private String fieldValue;
    private List<String> repeatedFieldValues;

    /**
     * 构造函数
     *
     * @param fieldName    属性名
     * @param dataType     数据类型
     * @param fieldValue   字段值
     */
    public MetaData(String fieldName, String dataType, String fieldValue) {
        // This constructor leaves repeatedFieldValues null, so a single-valued field lives only in
        // fieldValue.
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.fieldValue = fieldValue;
    }

    /**
     * 构造函数
     *
     * @param fieldName            字段名
     * @param dataType             数据类型
     * @param repeatedFieldValues  重复数据
     */
    public MetaData(String fieldName, String dataType, List<String> repeatedFieldValues) {
        // This constructor leaves fieldValue null. The list is kept by reference, not copied.
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.repeatedFieldValues = repeatedFieldValues;
    }

    /**
     * 获取字段名
     *
     * @return 返回字段名
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * 获取字段类型
     *
     * @return 返回字段类型
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * 获取字段值
     *
     * @return 返回字段值
     */
    public String getFieldValue() {
        // Null for instances built with the list constructor, until setFieldValue is called.
        return fieldValue;
    }

    /**
     * 获取重复数据
     *
     * @return 返回重复数据
     */
    public List<String> getRepeatedFieldValues() {
        // Null for instances built with the single-value constructor, until setRepeatedFieldValues
        // is called.
        return repeatedFieldValues;
    }

    /**
     * 设置字段名
     *
     * @param fieldName 字段名
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * 设置字段类型
     *
     * @param dataType 字段类型
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 设置字段值
     *
     * @param fieldValue 字段数值
     */
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * 设置重复数据
     *
     * @param repeatedFieldValues 重复数据
     */
    public void setRepeatedFieldValues(List<String> repeatedFieldValues) {
        this.repeatedFieldValues = repeatedFieldValues;
    }

}
