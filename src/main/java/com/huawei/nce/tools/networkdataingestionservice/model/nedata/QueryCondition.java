/*
 * Gathers the parts of a resource query for JSON: a wrapped filter condition, the properties to
 * return, user and device-set access ids, a row filter, a limit and a marker. Three properties use
 * hyphenated JSON keys through @JsonProperty on both the field and the setter. Every field starts
 * null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * QueryCondition
 *
 */
public class QueryCondition {
    /**
     * The filter sits inside a FilterCondition wrapper, while rowFilter takes a bare Condition. In
     * JSON, condition therefore nests one level deeper (condition.filter.simple) than rowFilter
     * (rowFilter.simple).
     */
    private FilterCondition condition;
    @JsonProperty("content-selector")
    private List<String> contentSelector;
    /**
     * The field and setter carry the same key so that reading and writing agree. Changing only one
     * of them would split the property under two names.
     */
    @JsonProperty("user-id")
    private String userId;
    @JsonProperty("device-set-access-ids")
    private String deviceSetAccessIds;
    private Condition rowFilter;
    /**
     * A boxed Integer, so null means no limit was given, which is distinct from 0.
     */
    private Integer limit;
    private String marker;

    public FilterCondition getCondition() {
        return condition;
    }

    public List<String> getContentSelector() {
        return contentSelector;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceSetAccessIds() {
        return deviceSetAccessIds;
    }

    public Condition getRowFilter() {
        return rowFilter;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getMarker() {
        return marker;
    }

    public void setCondition(FilterCondition condition) {
        this.condition = condition;
    }

    @JsonProperty("content-selector")
    public void setContentSelector(List<String> contentSelector) {
        this.contentSelector = contentSelector;
    }

    @JsonProperty("user-id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonProperty("device-set-access-ids")
    public void setDeviceSetAccessIds(String deviceSetAccessIds) {
        this.deviceSetAccessIds = deviceSetAccessIds;
    }

    public void setRowFilter(Condition rowFilter) {
        this.rowFilter = rowFilter;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
