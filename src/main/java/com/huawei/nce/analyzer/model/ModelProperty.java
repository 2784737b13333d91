package com.huawei.nce.analyzer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 属性规格
 *
 */

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown=true)
@com.fasterxml.jackson.annotation.JsonAutoDetect( fieldVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.ANY, getterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE, setterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE)
public class ModelProperty  
{
    /**是否可见，0:隐藏 1:可见*/
     @com.fasterxml.jackson.annotation.JsonProperty("isVisible") 
     @javax.validation.Valid


    private int isVisible = 0;
    /**属性ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("id") 
     @javax.validation.Valid


    private int id = 0;
    /**长度*/
     @com.fasterxml.jackson.annotation.JsonProperty("length") 
     @javax.validation.Valid


    private int length = 0;
    /**属性英文标识*/
     @com.fasterxml.jackson.annotation.JsonProperty("name") 
     @javax.validation.Valid


    private String name = "";
    /**类型*/
     @com.fasterxml.jackson.annotation.JsonProperty("type") 
     @javax.validation.Valid


    private int type = 0;
    /**默认值*/
     @com.fasterxml.jackson.annotation.JsonProperty("defaultValue") 
     @javax.validation.Valid


    private String defaultValue = "";
    /**所属*/
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
     @javax.validation.Valid


    private int owner = 0;
    /**关联资源规格ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("relatedResourceSpecificationID") 
     @javax.validation.Valid


    private List<Integer> relatedResourceSpecificationID = new ArrayList<Integer>();
    /**属性所属资源规格，当前属性所属的资源规格ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("resourceSpecificationID") 
     @javax.validation.Valid


    private int resourceSpecificationID = 0;
    /**关联参数类型*/
     @com.fasterxml.jackson.annotation.JsonProperty("thresholdParamType") 
     @javax.validation.Valid


    private int thresholdParamType = 0;
    /**关联枚举ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("relationEnumTypeID") 
     @javax.validation.Valid


    private int relationEnumTypeID = 0;
    /**类别，0:元数据 1:继承 2：新增*/
     @com.fasterxml.jackson.annotation.JsonProperty("kind") 
     @javax.validation.Valid


    private int kind = 0;
    /**属性描述*/
     @com.fasterxml.jackson.annotation.JsonProperty("description") 
     @javax.validation.Valid


    private String description = "";
    /**所属解决方案的ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("solutionId") 
     @javax.validation.Valid


    private int solutionId = 0;
    /**是否是强制属性*/
     @com.fasterxml.jackson.annotation.JsonProperty("mandatory") 
     @javax.validation.Valid


    private boolean mandatory = false;
    /**是否可以有多个属性值, true: 多值，false：单值*/
     @com.fasterxml.jackson.annotation.JsonProperty("multivalued") 
     @javax.validation.Valid


    private boolean multivalued = false;
    /**范围类型*/
     @com.fasterxml.jackson.annotation.JsonProperty("rangeType") 
     @javax.validation.Valid


    private int rangeType = 0;

    /**
     * 是否可见，0:隐藏 1:可见
     * 是否可见，0:隐藏 1:可见
     * @return isVisible
     */
     @com.fasterxml.jackson.annotation.JsonProperty("isVisible") 
    public int getIsVisible() {
        // Jackson reads and writes the annotated fields, and this getter is exposed too because
        // its explicit @JsonProperty overrides getterVisibility NONE. The JSON key stays
        // "isVisible" even if the Java member is renamed. Unknown keys in the input are ignored. A
        // key missing from the input leaves the field at its initial value, so an absent isVisible
        // reads back as 0.
        return isVisible;
    }

    /**
     * 是否可见，0:隐藏 1:可见
     * 是否可见，0:隐藏 1:可见
     * @param isVisible
     */
    public void setIsVisible(int isVisible) {
        // Any int is stored. Nothing here limits the value to 0 or 1.
        this.isVisible = isVisible;
    }

    /**
     * 属性ID
     * 属性ID
     * @return id
     */
     @com.fasterxml.jackson.annotation.JsonProperty("id") 
    public int getId() {
        return id;
    }

    /**
     * 属性ID
     * 属性ID
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 长度
     * 长度
     * @return length
     */
     @com.fasterxml.jackson.annotation.JsonProperty("length") 
    public int getLength() {
        return length;
    }

    /**
     * 长度
     * 长度
     * @param length
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * 属性英文标识
     * 属性英文标识
     * @return name
     */
     @com.fasterxml.jackson.annotation.JsonProperty("name") 
    public String getName() {
        // Starts as an empty string rather than null. An explicit JSON null or setName(null) still
        // makes this return null.
        return name;
    }

    /**
     * 属性英文标识
     * 属性英文标识
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 类型
     * 类型
     * @return type
     */
     @com.fasterxml.jackson.annotation.JsonProperty("type") 
    public int getType() {
        return type;
    }

    /**
     * 类型
     * 类型
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 默认值
     * 默认值
     * @return defaultValue
     */
     @com.fasterxml.jackson.annotation.JsonProperty("defaultValue") 
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * 默认值
     * 默认值
     * @param defaultValue
     */
    public void setDefaultValue(String defaultValue) {
        // Kept as text whatever type and length say. No conversion or length check against them is
        // done here.
        this.defaultValue = defaultValue;
    }

    /**
     * 所属
     * 所属
     * @return owner
     */
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
    public int getOwner() {
        return owner;
    }

    /**
     * 所属
     * 所属
     * @param owner
     */
    public void setOwner(int owner) {
        this.owner = owner;
    }

    /**
     * 关联资源规格ID
     * 关联资源规格ID
     * @return relatedResourceSpecificationID
     */
     @com.fasterxml.jackson.annotation.JsonProperty("relatedResourceSpecificationID") 
    public List<Integer> getRelatedResourceSpecificationID() {
        // Returns the live list, not a copy, so callers that add or remove IDs change this object.
        // It starts empty and is only null if set so.
        return relatedResourceSpecificationID;
    }

    /**
     * 关联资源规格ID
     * 关联资源规格ID
     * @param relatedResourceSpecificationID
     */
    public void setRelatedResourceSpecificationID(List<Integer> relatedResourceSpecificationID) {
        // Stores the caller's list by reference, so later changes to that list show here. Null is
        // accepted, and after that the getter returns null.
        this.relatedResourceSpecificationID = relatedResourceSpecificationID;
    }

    /**
     * 属性所属资源规格，当前属性所属的资源规格ID
     * 属性所属资源规格，当前属性所属的资源规格ID
     * @return resourceSpecificationID
     */
     @com.fasterxml.jackson.annotation.JsonProperty("resourceSpecificationID") 
    public int getResourceSpecificationID() {
        // This is a single owning ID, unlike the related list above. An absent key and an explicit
        // 0 both read as 0 and cannot be told apart.
        return resourceSpecificationID;
    }

    /**
     * 属性所属资源规格，当前属性所属的资源规格ID
     * 属性所属资源规格，当前属性所属的资源规格ID
     * @param resourceSpecificationID
     */
    public void setResourceSpecificationID(int resourceSpecificationID) {
        this.resourceSpecificationID = resourceSpecificationID;
    }

    /**
     * 关联参数类型
     * 关联参数类型
     * @return thresholdParamType
     */
     @com.fasterxml.jackson.annotation.JsonProperty("thresholdParamType") 
    public int getThresholdParamType() {
        return thresholdParamType;
    }

    /**
     * 关联参数类型
     * 关联参数类型
     * @param thresholdParamType
     */
    public void setThresholdParamType(int thresholdParamType) {
        this.thresholdParamType = thresholdParamType;
    }

    /**
     * 关联枚举ID
     * 关联枚举ID
     * @return relationEnumTypeID
     */
     @com.fasterxml.jackson.annotation.JsonProperty("relationEnumTypeID") 
    public int getRelationEnumTypeID() {
        return relationEnumTypeID;
    }

    /**
     * 关联枚举ID
     * 关联枚举ID
     * @param relationEnumTypeID
     */
    public void setRelationEnumTypeID(int relationEnumTypeID) {
        this.relationEnumTypeID = relationEnumTypeID;
    }

    /**
     * 类别，0:元数据 1:继承 2：新增
     * 类别，0:元数据 1:继承 2：新增
     * @return kind
     */
     @com.fasterxml.jackson.annotation.JsonProperty("kind") 
    public int getKind() {
        return kind;
    }

    /**
     * 类别，0:元数据 1:继承 2：新增
     * 类别，0:元数据 1:继承 2：新增
     * @param kind
     */
    public void setKind(int kind) {
        // Values outside 0, 1 and 2 are not rejected here.
        this.kind = kind;
    }

    /**
     * 属性描述
     * 属性描述
     * @return description
     */
     @com.fasterxml.jackson.annotation.JsonProperty("description") 
    public String getDescription() {
        return description;
    }

    /**
     * 属性描述
     * 属性描述
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 所属解决方案的ID
     * 所属解决方案的ID
     * @return solutionId
     */
     @com.fasterxml.jackson.annotation.JsonProperty("solutionId") 
    public int getSolutionId() {
        return solutionId;
    }

    /**
     * 所属解决方案的ID
     * 所属解决方案的ID
     * @param solutionId
     */
    public void setSolutionId(int solutionId) {
        this.solutionId = solutionId;
    }

    /**
     * 是否是强制属性
     * 是否是强制属性
     * @return mandatory
     */
     @com.fasterxml.jackson.annotation.JsonProperty("mandatory") 
    public boolean getMandatory() {
        // The explicit @JsonProperty keeps the JSON key "mandatory" for this getX-style boolean
        // getter. A missing key reads as false.
        return mandatory;
    }

    /**
     * 是否是强制属性
     * 是否是强制属性
     * @param mandatory
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * 是否可以有多个属性值, true: 多值，false：单值
     * 是否可以有多个属性值, true: 多值，false：单值
     * @return multivalued
     */
     @com.fasterxml.jackson.annotation.JsonProperty("multivalued") 
    public boolean getMultivalued() {
        return multivalued;
    }

    /**
     * 是否可以有多个属性值, true: 多值，false：单值
     * 是否可以有多个属性值, true: 多值，false：单值
     * @param multivalued
     */
    public void setMultivalued(boolean multivalued) {
        this.multivalued = multivalued;
    }

    /**
     * 范围类型
     * 范围类型
     * @return rangeType
     */
     @com.fasterxml.jackson.annotation.JsonProperty("rangeType") 
    public int getRangeType() {
        return rangeType;
    }

    /**
     * 范围类型
     * 范围类型
     * @param rangeType
     */
    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

}
