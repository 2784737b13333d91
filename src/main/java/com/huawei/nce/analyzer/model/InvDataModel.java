/*
 * Carries one inventory push as JSON: four string fields describe the batch, and datas holds the
 * rows, each row a map from column name to value. Jackson writes incoming keys straight into the
 * fields, since the setters are hidden and unannotated, and reads them back out through the
 * annotated getters.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * Inventory data pushed to the collector service: the resource type and its owner (data source),
 * the action (add, update, delete, import), the data type and the rows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvDataModel {
    @JsonProperty("resType")
    @Valid
    private String resType = null;

    @JsonProperty("owner")
    @Valid
    private String owner = null;

    @JsonProperty("action")
    @Valid
    private String action = null;

    @JsonProperty("dataType")
    @Valid
    private String dataType = null;

    /**
     * Each map is one row. With Jackson's default untyped binding, its values arrive as String,
     * Number, Boolean, List or Map, so readers must cast. The list starts empty, but a JSON null
     * replaces it with null.
     */
    @JsonProperty("datas")
    @Valid
    private List<Map<String, Object>> datas = new ArrayList<>();

    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @JsonProperty("owner")
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JsonProperty("action")
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @JsonProperty("dataType")
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    @JsonProperty("datas")
    public List<Map<String, Object>> getDatas() {
        // Returns the live list, so rows the caller adds become part of this object.
        return datas;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        this.datas = datas;
    }
}
