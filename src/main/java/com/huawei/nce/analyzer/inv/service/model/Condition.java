/*
 * Jackson-bound filter condition on a resource property, read and written through annotated fields
 * and getters with automatic getter and setter detection off. Unknown JSON keys are ignored, and
 * omitted keys keep the field defaults.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源属性过滤条件：条件ID（在过滤表达式里被引用）、资源规格、属性、操作符和值。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Condition {

    @JsonProperty("id")
    private String id = null;

    @JsonProperty("resSpecID")
    private String resSpecID = null;

    @JsonProperty("invProperty")
    private String invProperty = null;

    /**
     * Stored as a free string with no check against a fixed operator set. The operands sit in
     * values as strings.
     */
    @JsonProperty("operator")
    private String operator = null;

    /**
     * Starts as an empty list, so getValues does not return null unless setValues or the JSON
     * supplies null explicitly.
     */
    @JsonProperty("values")
    private List<String> values = new ArrayList<String>();

    /**
     * 字符串比较是否区分大小写，缺省不区分
     */
    @JsonProperty("caseSensitive")
    private boolean caseSensitive = false;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("resSpecID")
    public String getResSpecID() {
        return resSpecID;
    }

    public void setResSpecID(String resSpecID) {
        this.resSpecID = resSpecID;
    }

    @JsonProperty("invProperty")
    public String getInvProperty() {
        return invProperty;
    }

    public void setInvProperty(String invProperty) {
        this.invProperty = invProperty;
    }

    @JsonProperty("operator")
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JsonProperty("values")
    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * The getter is named getCaseSensitive, not isCaseSensitive, and the annotation binds it to
     * the caseSensitive key. An omitted key leaves the value false.
     */
    @JsonProperty("caseSensitive")
    public boolean getCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
