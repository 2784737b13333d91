/*
 * Holds one property definition read from JSON with fastjson. The propertyGroupID field is bound
 * to the JSON key ResourceType, so the group ID is really the resource type.
 * TinyFSolutionRawContext.addProeprty uses it as the outer key and propertyName as the inner key.
 */
package com.huawei.nce.analyzer.tinyf.model.raw;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

/**
 * 属性通用对象
 *
 */
public class TinyFRawProperty extends TinyFContext {
    //属性组
    @JSONField(name = "ResourceType")
    private String propertyGroupID;

    //英文名称
    @JSONField(name = "PropertyName")
    private String propertyName;

    //中文名称
    @JSONField(name = "Description")
    private String description;

    //数据类型
    @JSONField(name = "DataType")
    private String dataType;

    //数据长度
    @JSONField(name = "Length")
    private String length;

    //默认值
    @JSONField(name = "DefaultValue")
    private String defaultValue;

    public TinyFRawProperty() {
        super();
    }

    public TinyFRawProperty(final String solution) {
        super(solution);
    }

    /**
     * Value of the ResourceType JSON key; callers use it as the resource type.
     */
    public String getPropertyGroupID() {
        return propertyGroupID;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getDescription() {
        return description;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Length and default value are kept as raw strings; nothing here parses them or checks their
     * range.
     */
    public String getLength() {
        return length;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Changing this after the property has been added does not re-file it under the new group.
     */
    public void setPropertyGroupID(String propertyGroupID) {
        this.propertyGroupID = propertyGroupID;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
