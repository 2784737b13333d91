/*
 * Holds one joined table of a query as a Jackson-mapped bean: string descriptors, a
 * selected-column set, join conditions and a row filter. Jackson reads and writes the fields
 * directly, since getter and setter auto-detection is off and only the getters carry
 * @JsonProperty. Unknown JSON keys are ignored. A key missing from the input leaves its field at
 * the default, which is null or an empty condition list.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联表：资源类型、别名、关联方式、模型归属、表类型（INV/LINK）、查询列、关联条件和过滤。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class JoinTable {

    @JsonProperty("resType")
    private String resType = null;

    @JsonProperty("aliasName")
    private String aliasName = null;

    @JsonProperty("operator")
    private String operator = null;

    @JsonProperty("owner")
    private String owner = null;

    @JsonProperty("type")
    private String type = null;

    /**
     * The JSON key "fileds" is fixed by the annotation, so it stays as spelled even if the field
     * is renamed.
     */
    @JsonProperty("fileds")
    private SelectFileds fileds = null;

    @JsonProperty("condition")
    private List<FiledUnit> condition = new ArrayList<FiledUnit>();

    @JsonProperty("filters")
    private WhereFilter filters = null;

    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @JsonProperty("aliasName")
    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    @JsonProperty("operator")
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JsonProperty("owner")
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("fileds")
    public SelectFileds getFileds() {
        return fileds;
    }

    public void setFileds(SelectFileds fileds) {
        this.fileds = fileds;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this object.
     */
    @JsonProperty("condition")
    public List<FiledUnit> getCondition() {
        return condition;
    }

    /**
     * Stores the reference as given, null included, and a later getCondition then returns null
     * instead of an empty list.
     */
    public void setCondition(List<FiledUnit> condition) {
        this.condition = condition;
    }

    @JsonProperty("filters")
    public WhereFilter getFilters() {
        return filters;
    }

    public void setFilters(WhereFilter filters) {
        this.filters = filters;
    }
}
