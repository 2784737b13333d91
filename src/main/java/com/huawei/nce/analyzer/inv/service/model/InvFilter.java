/*
 * Jackson-bound main table of a query: a resource type, a SelectFileds object for the columns and
 * a WhereFilter object for row filtering. It is mapped through annotated fields and getters, and
 * unknown keys are ignored.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 主表：资源类型、查询列和行过滤。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class InvFilter {

    @JsonProperty("resType")
    private String resType = null;

    /**
     * The JSON key is spelled fileds, matching the field and type names, so a key spelled fields
     * is dropped as unknown.
     */
    @JsonProperty("fileds")
    private SelectFileds fileds = null;

    /**
     * Stays null when omitted, because no default object is created.
     */
    @JsonProperty("filters")
    private WhereFilter filters = null;

    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @JsonProperty("fileds")
    public SelectFileds getFileds() {
        return fileds;
    }

    public void setFileds(SelectFileds fileds) {
        this.fileds = fileds;
    }

    @JsonProperty("filters")
    public WhereFilter getFilters() {
        return filters;
    }

    public void setFilters(WhereFilter filters) {
        this.filters = filters;
    }
}
