/*
 * Jackson-mapped request for a resource query. It names the solution and app, an optional time
 * window, a filter string, the object to query, the properties to return, ordering and paging.
 * Getters and setters only move values; nothing is validated or copied.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 资源查询请求
 * 
 *
 */
public class InvQueryReq {
    /**
     * 方案名
     */
    @JsonProperty("solution")
    private String solution;
    
    /**
     * 应用名
     */
    @JsonProperty("app")
    private String app;
    
    /**
     * 查询开始时间
     */
    @JsonProperty("startTime")
    private Long startTime;
    
    /**
     * 查询结束时间
     */
    @JsonProperty("endTime")
    private Long endTime;
    
    /**
     * 查询条件过滤。
     */
    @JsonProperty("filter")
    private String filter;
    
    /**
     * 查询对象名称，待查询的资源名称
     */
    @JsonProperty("queryObj")
    private String queryObj;
    
    /**
     * 查询字段名称，要返回的资源对象的一个或多个属性
     */
    @JsonProperty("queryPropertyName")
    private List<String> queryPropertyName;
    
    /**
     * 排序条件
     */
    @JsonProperty("order")
    private List<OrderCondition> order;
    
    /**
     * 分页条件
     */
    @JsonProperty("limit")
    private LimitCondition limit;
    
    public String getSolution() {
        return solution;
    }
    
    public String getApp() {
        return app;
    }
    
    /**
     * Boxed Long, so null means no start time was given, which differs from 0.
     */
    public Long getStartTime() {
        return startTime;
    }
    
    /**
     * Null when unset; nothing checks that it comes after startTime.
     */
    public Long getEndTime() {
        return endTime;
    }
    
    /**
     * The filter text is passed through as one string; its syntax is not parsed here.
     */
    public String getFilter() {
        return filter;
    }
    
    public String getQueryObj() {
        return queryObj;
    }
    
    /**
     * Returns the stored list itself, so changes through it alter the request.
     */
    public List<String> getQueryPropertyName() {
        return queryPropertyName;
    }
    
    /**
     * Entries keep the order in which they were set or deserialized.
     */
    public List<OrderCondition> getOrder() {
        return order;
    }
    
    /**
     * Null when no paging was set.
     */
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
    
    /**
     * Stores the caller's list without copying.
     */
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
