/*
 * Forms a network element query request: a FilterCondition, a page size in limit, a paging marker,
 * and the list of properties to return under "content-selector". The hyphenated keys are set by
 * JsonProperty on both field and setter, while condition, limit and marker use their field names.
 * No field has a default, so each stays null until set.
 */
package com.huawei.nce.collector.common.nedata.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 网络资源查询请求。
 */
public class QueryCondition {

    private FilterCondition condition;
    /**
     * Boxed, so an unset limit stays null instead of 0.
     */
    private Integer limit;
    private String marker;

    @JsonProperty("content-selector")
    private List<String> contentSelector;

    @JsonProperty("user-id")
    private String userId;

    /**
     * A single String, not a list, under the "device-set-access-ids" key.
     */
    @JsonProperty("device-set-access-ids")
    private String deviceSetAccessIds;

    public FilterCondition getCondition() {
        return condition;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getMarker() {
        return marker;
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

    public void setCondition(FilterCondition condition) {
        this.condition = condition;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMarker(String marker) {
        this.marker = marker;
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
}
