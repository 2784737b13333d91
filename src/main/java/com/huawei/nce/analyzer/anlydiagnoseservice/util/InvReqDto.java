/*
 * Holds the parameters of one inventory query: the object type, the properties to return, sort and
 * filter conditions, paging, the source domain and an optional history time window. It is a plain
 * mutable bean that callers fill through setters and read through getters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

import java.util.ArrayList;
import java.util.List;

public class InvReqDto {

    /**
     * 查询对象类型
     */
    private String queryObj;

    /**
     * 查询要展示的字段
     */
    private List<String> queryPropertyName = new ArrayList<>();

    /**
     * 排序字段
     */
    private List<OrderCondition> order = new ArrayList<>();

    /**
     * 条件过滤
     */
    private String filter;

    /**
     * 分页功能参数
     */
    private LimitCondition limit;

    /**
     * 该字段标识从哪个域获取数据
     */
    private String solution;

    /**
     * 跨域查询时标识从哪个域获取数据
     */
    private String app;

    /**
     * 历史查询，起始时间
     */
    private Long startTime;

    /**
     * 历史查询，结束时间
     */
    private Long endTime;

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

    /**
     * Returns the live list, not a copy, so adding to it changes this request. It is empty until a
     * setter replaces it, and null only if null was set.
     */
    public List<String> getQueryPropertyName() {
        return queryPropertyName;
    }

    public List<OrderCondition> getOrder() {
        return order;
    }

    /**
     * Stays null until setLimit is called, as do filter, solution, app, queryObj and both time
     * bounds.
     */
    public LimitCondition getLimit() {
        return limit;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setQueryObj(String queryObj) {
        this.queryObj = queryObj;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in this
     * request.
     */
    public void setQueryPropertyName(List<String> queryPropertyName) {
        this.queryPropertyName = queryPropertyName;
    }

    public void setOrder(List<OrderCondition> order) {
        this.order = order;
    }

    public void setLimit(LimitCondition limit) {
        this.limit = limit;
    }
}
