/*
 * Jackson-bound group-by column, mapped through annotated fields and getters with getter and
 * setter auto-detection off. Unknown JSON keys are ignored, and every field starts as null.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 分组列：表别名、列名和分组顺序。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class GroupByObject {

    /**
     * Null when the JSON omits aliasName.
     */
    @JsonProperty("aliasName")
    private String aliasName = null;

    @JsonProperty("name")
    private String name = null;

    /**
     * A string, not a number, with no parsing or range check, so a value such as 2 stays the text
     * 2.
     */
    @JsonProperty("fieldOrder")
    private String fieldOrder = null;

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

    @JsonProperty("fieldOrder")
    public String getFieldOrder() {
        return fieldOrder;
    }

    public void setFieldOrder(String fieldOrder) {
        this.fieldOrder = fieldOrder;
    }
}
