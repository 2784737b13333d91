package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * An inventory query or export request: the filter naming the resource type, columns, conditions
 * and page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQuery {
    @JsonProperty("filter")
    @Valid
    private InvQueryFilter filter = null;

    @JsonProperty("filter")
    public InvQueryFilter getFilter() {
        return filter;
    }

    public void setFilter(InvQueryFilter filter) {
        this.filter = filter;
    }
}
