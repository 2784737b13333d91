/*
 * Describes a row filter as a Jackson bean holding a criteria string and a list of expressions,
 * mapped through the fields with unknown keys ignored.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 行过滤：criteria 是引用表达式ID的逻辑式，filters 是表达式。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class WhereFilter {

    /**
     * Stored as raw text and not parsed here, so nothing checks that it refers only to expressions
     * present in filters, and a missing criteria stays null.
     */
    @JsonProperty("criteria")
    private String criteria = null;

    @JsonProperty("filters")
    private List<Expression> filters = new ArrayList<Expression>();

    @JsonProperty("criteria")
    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    @JsonProperty("filters")
    public List<Expression> getFilters() {
        return filters;
    }

    public void setFilters(List<Expression> filters) {
        this.filters = filters;
    }
}
