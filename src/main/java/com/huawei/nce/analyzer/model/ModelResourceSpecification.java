/*
 * Holds one resource specification as a JSON-bound data object: its nested property specifications
 * (ModelProperty) and indicator specifications (ModelIndicator), plus scalar identity, ownership
 * and rule fields. Jackson reads and writes the private fields directly because field visibility
 * is ANY while plain getter and setter detection is off; the getters still carry @JsonProperty
 * under the same names, so each value maps to one JSON key. Unknown JSON keys are ignored on
 * input. @Valid on the list fields lets bean validation cascade into each nested element when a
 * validator runs. Absent keys leave the defaults: empty lists, empty strings and zeros.
 */
package com.huawei.nce.analyzer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 资源规格
 *
 */

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown=true)
@com.fasterxml.jackson.annotation.JsonAutoDetect( fieldVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.ANY, getterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE, setterVisibility=com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE)
public class ModelResourceSpecification  
{
    /**属性规格*/
     @com.fasterxml.jackson.annotation.JsonProperty("propertySpecification") 
     @javax.validation.Valid


    private List<ModelProperty> propertySpecification = new ArrayList<ModelProperty>();
    /**指标规格*/
     @com.fasterxml.jackson.annotation.JsonProperty("indicatorSpecification") 
     @javax.validation.Valid


    private List<ModelIndicator> indicatorSpecification = new ArrayList<ModelIndicator>();
    /**id*/
     @com.fasterxml.jackson.annotation.JsonProperty("id") 
     @javax.validation.Valid


    private int id = 0;
    /**资源名称*/
     @com.fasterxml.jackson.annotation.JsonProperty("name") 
     @javax.validation.Valid


    private String name = "";
    /**类别*/
     @com.fasterxml.jackson.annotation.JsonProperty("kind") 
     @javax.validation.Valid


    private int kind = 0;
    /**所属*/
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
     @javax.validation.Valid


    private int owner = 0;
    /**描述*/
     @com.fasterxml.jackson.annotation.JsonProperty("description") 
     @javax.validation.Valid


    private String description = "";
    /**所属解决方案ID*/
     @com.fasterxml.jackson.annotation.JsonProperty("solutionID") 
     @javax.validation.Valid


    private int solutionID = 0;
    /**继承的资源规格id*/
     @com.fasterxml.jackson.annotation.JsonProperty("inheritanceResSpecID") 
     @javax.validation.Valid


    private String inheritanceResSpecID = "";
    /**轮询的生成规则*/
     @com.fasterxml.jackson.annotation.JsonProperty("generationRule") 
     @javax.validation.Valid


    private String generationRule = "";
    /**名值对列表*/
     @com.fasterxml.jackson.annotation.JsonProperty("nameValueList") 
     @javax.validation.Valid


    private String nameValueList = "";

    /**
     * 属性规格
     * 属性规格
     * @return propertySpecification
     */
     @com.fasterxml.jackson.annotation.JsonProperty("propertySpecification") 
    public List<ModelProperty> getPropertySpecification() {
        // Returns the live list, not a copy, so adding or removing entries here changes this
        // specification directly.
        return propertySpecification;
    }

    /**
     * 属性规格
     * 属性规格
     * @param propertySpecification
     */
    public void setPropertySpecification(List<ModelProperty> propertySpecification) {
        // Stores the given reference as is; passing null replaces the default empty list, and
        // later reads then return null.
        this.propertySpecification = propertySpecification;
    }

    /**
     * 指标规格
     * 指标规格
     * @return indicatorSpecification
     */
     @com.fasterxml.jackson.annotation.JsonProperty("indicatorSpecification") 
    public List<ModelIndicator> getIndicatorSpecification() {
        // Returns the live indicator list; changes made by the caller show up in this object.
        return indicatorSpecification;
    }

    /**
     * 指标规格
     * 指标规格
     * @param indicatorSpecification
     */
    public void setIndicatorSpecification(List<ModelIndicator> indicatorSpecification) {
        // Keeps the caller's list reference without copying; null here replaces the empty default.
        this.indicatorSpecification = indicatorSpecification;
    }

    /**
     * id
     * id
     * @return id
     */
     @com.fasterxml.jackson.annotation.JsonProperty("id") 
    public int getId() {
        // Stays 0 when the incoming JSON has no "id" key.
        return id;
    }

    /**
     * id
     * id
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 资源名称
     * 资源名称
     * @return name
     */
     @com.fasterxml.jackson.annotation.JsonProperty("name") 
    public String getName() {
        // Defaults to "" when the JSON has no "name" key; an explicit JSON null would store null
        // instead.
        return name;
    }

    /**
     * 资源名称
     * 资源名称
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 类别
     * 类别
     * @return kind
     */
     @com.fasterxml.jackson.annotation.JsonProperty("kind") 
    public int getKind() {
        // Plain int with default 0; this class gives no meaning to particular values.
        return kind;
    }

    /**
     * 类别
     * 类别
     * @param kind
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * 所属
     * 所属
     * @return owner
     */
     @com.fasterxml.jackson.annotation.JsonProperty("owner") 
    public int getOwner() {
        // Plain int with default 0; this class does not check its range.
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
     * 描述
     * 描述
     * @return description
     */
     @com.fasterxml.jackson.annotation.JsonProperty("description") 
    public String getDescription() {
        // Defaults to "" when the key is absent from the JSON.
        return description;
    }

    /**
     * 描述
     * 描述
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 所属解决方案ID
     * 所属解决方案ID
     * @return solutionID
     */
     @com.fasterxml.jackson.annotation.JsonProperty("solutionID") 
    public int getSolutionID() {
        // The JSON key is "solutionID" with capital letters, while ModelProperty uses
        // "solutionId"; a payload must spell each one the way its own class expects, or the value
        // is ignored and stays 0.
        return solutionID;
    }

    /**
     * 所属解决方案ID
     * 所属解决方案ID
     * @param solutionID
     */
    public void setSolutionID(int solutionID) {
        this.solutionID = solutionID;
    }

    /**
     * 继承的资源规格id
	 * 继承的资源规格id
     */
     @com.fasterxml.jackson.annotation.JsonProperty("inheritanceResSpecID") 
    public String getInheritanceResSpecID() {
        // Held as a String even though id is an int, so matching it against another
        // specification's getId needs a conversion.
        return inheritanceResSpecID;
    }

    /**
     * 继承的资源规格id
	 * 继承的资源规格id
     */
    public void setInheritanceResSpecID(String inheritanceResSpecID) {
        this.inheritanceResSpecID = inheritanceResSpecID;
    }

    /**
     * 轮询的生成规则
     * 轮询的生成规则
     * @return generationRule
     */
     @com.fasterxml.jackson.annotation.JsonProperty("generationRule") 
    public String getGenerationRule() {
        // Returned unparsed; this class does not interpret the rule text.
        return generationRule;
    }

    /**
     * 轮询的生成规则
     * 轮询的生成规则
     * @param generationRule
     */
    public void setGenerationRule(String generationRule) {
        this.generationRule = generationRule;
    }

    /**
     * 名值对列表
     * 名值对列表
     * @return nameValueList
     */
     @com.fasterxml.jackson.annotation.JsonProperty("nameValueList") 
    public String getNameValueList() {
        // A single String, not a list or map; any splitting into name and value pairs happens
        // outside this class.
        return nameValueList;
    }

    /**
     * 名值对列表
     * 名值对列表
     * @param nameValueList
     */
    public void setNameValueList(String nameValueList) {
        this.nameValueList = nameValueList;
    }

}
