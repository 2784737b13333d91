/*
 * Carries a JSON inventory query. It names a solution and an app, an optional start and end time,
 * a filter string, the object to query, the property names wanted, sort entries and a window of
 * start index and count. The class only holds these values and does not check or combine them.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class InvQueryReq {

    @JsonProperty("solution")
    private String solution;

    @JsonProperty("app")
    private String app;

    /**
     * startTime and endTime are boxed Longs, so a time that is never set stays null and can be
     * told apart from 0.
     */
    @JsonProperty("startTime")
    private Long startTime;

    @JsonProperty("endTime")
    private Long endTime;

    @JsonProperty("filter")
    private String filter;

    @JsonProperty("queryObj")
    private String queryObj;

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    @JsonProperty("queryPropertyName")
    private List<String> queryPropertyName;

    /**
     * Each OrderCondition pairs a property name with an order-type string, and the class does not
     * check either.
     */
    @JsonProperty("order")
    private List<OrderCondition> order;

    /**
     * A LimitCondition holding a start index and a count; null leaves the window unset.
     */
    @JsonProperty("limit")
    private LimitCondition limit;

    public String getSolution() {
        return solution;
    }

    public String getApp() {
        return app;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getFilter() {
        return filter;
    }

    public String getQueryObj() {
        return queryObj;
    }

    public List<String> getQueryPropertyName() {
        return queryPropertyName;
    }

    public List<OrderCondition> getOrder() {
        return order;
    }

    public LimitCondition getLimit() {
        return limit;
    }

    @JsonProperty("solution")
    public void setSolution(String solution) {
        this.solution = solution;
    }

    @JsonProperty("app")
    public void setApp(String app) {
        this.app = app;
    }

    @JsonProperty("startTime")
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("endTime")
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @JsonProperty("filter")
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @JsonProperty("queryObj")
    public void setQueryObj(String queryObj) {
        this.queryObj = queryObj;
    }

    @JsonProperty("queryPropertyName")
    public void setQueryPropertyName(List<String> queryPropertyName) {
        this.queryPropertyName = queryPropertyName;
    }

    @JsonProperty("order")
    public void setOrder(List<OrderCondition> order) {
        this.order = order;
    }

    @JsonProperty("limit")
    public void setLimit(LimitCondition limit) {
        this.limit = limit;
    }
}
