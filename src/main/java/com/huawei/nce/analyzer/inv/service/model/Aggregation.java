/*
 * Jackson-bound description of one aggregate column in a query request. Jackson reads and writes
 * it through the annotated fields and getters, with automatic getter and setter detection turned
 * off and unknown JSON keys ignored.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 统计列：统计名（as 名）、统计函数、列、是否去重、表别名。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class Aggregation {

    @JsonProperty("name")
    private String name = null;

    @JsonProperty("formal")
    private String formal = null;

    /**
     * The JSON key is spelled cloumn, matching the field and accessor names. A request that sends
     * a key named column has it dropped as unknown, and this field stays null.
     */
    @JsonProperty("cloumn")
    private String cloumn = null;

    /**
     * Defaults to false when the JSON omits enableDistinct.
     */
    @JsonProperty("enableDistinct")
    private boolean enableDistinct = false;

    @JsonProperty("tableAliasName")
    private String tableAliasName = null;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("formal")
    public String getFormal() {
        return formal;
    }

    public void setFormal(String formal) {
        this.formal = formal;
    }

    @JsonProperty("cloumn")
    public String getCloumn() {
        return cloumn;
    }

    public void setCloumn(String cloumn) {
        this.cloumn = cloumn;
    }

    /**
     * The getter is named getEnableDistinct rather than isEnableDistinct. With getter detection
     * off, the annotation is what binds it to the enableDistinct key.
     */
    @JsonProperty("enableDistinct")
    public boolean getEnableDistinct() {
        return enableDistinct;
    }

    public void setEnableDistinct(boolean enableDistinct) {
        this.enableDistinct = enableDistinct;
    }

    @JsonProperty("tableAliasName")
    public String getTableAliasName() {
        return tableAliasName;
    }

    public void setTableAliasName(String tableAliasName) {
        this.tableAliasName = tableAliasName;
    }
}
