/*
 * Jackson-bound single filter expression for a query, mapped through annotated fields and getters
 * with getter and setter auto-detection off and unknown keys ignored. HavingFilter holds a list of
 * these alongside its criteria string.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询过滤表达式：表达式ID（在criteria里被引用）、表别名、属性名、聚合函数、操作符和值列表。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Expression {

    @JsonProperty("id")
    private String id = null;

    /**
     * Table alias that goes with name to pick the column. It stays null when the JSON omits
     * aliasName.
     */
    @JsonProperty("aliasName")
    private String aliasName = null;

    @JsonProperty("name")
    private String name = null;

    /**
     * Optional; it stays null when the JSON has no aggFun key.
     */
    @JsonProperty("aggFun")
    private String aggFun = null;

    /**
     * A free string that is not checked here against any operator set.
     */
    @JsonProperty("operator")
    private String operator = null;

    /**
     * The JSON key is value, in the singular, although it holds a list. It starts empty, so an
     * omitted key gives an empty list rather than null.
     */
    @JsonProperty("value")
    private List<String> value = new ArrayList<String>();

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("aliasName")
    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("aggFun")
    public String getAggFun() {
        return aggFun;
    }

    public void setAggFun(String aggFun) {
        this.aggFun = aggFun;
    }

    @JsonProperty("operator")
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JsonProperty("value")
    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
