/*
 * Request body for an inventory query, converted to and from JSON by Jackson. Fields are detected
 * directly while unannotated getters are not, so output comes from the fields; each setter carries
 * an explicit @JsonProperty with its field's name, so Jackson also picks the setters up on input.
 * Unknown JSON keys are skipped rather than failing the read. queryPropertyName and order start as
 * empty lists and every other field stays null until set.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 实体资源查询条件
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQueryReq
{
    /**
     * solution标识
     */
    @Valid
    @JsonProperty("solution")
    private String solution;

    /**
     * service名称
     */
    @Valid
    @JsonProperty("app")
    private String app;

    /**
     * 请求的查询区间起始时间
     */
    @Valid
    @JsonProperty("startTime")
    private Long startTime;

    /**
     * 请求的查询区间结束时间；当区间结束时间为0时，表示不区分结束时间
     */
    @Valid
    @JsonProperty("endTime")
    private Long endTime;

    /**
     * 过滤条件
     */
    @Valid
    @JsonProperty("filter")
    private String filter;

    /**
     * 查询对象
     */
    @Valid
    @JsonProperty("queryObj")
    private String queryObj;

    /**
     * queryObj关联的对象
     */
    @Valid
    @JsonProperty("queryPropertyName")
    private List<String> queryPropertyName = new ArrayList<>();

    /**
     * 排序条件
     */
    @Valid
    @JsonProperty("order")
    private List<OrderCondition> order = new ArrayList<>();

    /**
     * limit条件
     */
    @Valid
    @JsonProperty("limit")
    private LimitCondition limit;

    public String getSolution()
    {
        return solution;
    }

    public String getApp()
    {
        return app;
    }

    /**
     * Boxed, so it is null when the request had no startTime; unboxing it to a long then throws
     * NullPointerException.
     */
    public Long getStartTime()
    {
        return startTime;
    }

    /**
     * Null when the key is absent, which is a different case from the 0 described on the field, so
     * a check must separate the two.
     */
    public Long getEndTime()
    {
        return endTime;
    }

    public String getFilter()
    {
        return filter;
    }

    public String getQueryObj()
    {
        return queryObj;
    }

    /**
     * Returns the stored list itself; a JSON null for this key reaches the setter and replaces the
     * empty default with null.
     */
    public List<String> getQueryPropertyName()
    {
        return queryPropertyName;
    }

    public List<OrderCondition> getOrder()
    {
        return order;
    }

    /**
     * Null when the request has no limit key, so callers check it before reading startIndex or
     * count.
     */
    public LimitCondition getLimit()
    {
        return limit;
    }

    @JsonProperty("solution")
    public void setSolution(String solution)
    {
        this.solution = solution;
    }

    @JsonProperty("app")
    public void setApp(String app)
    {
        this.app = app;
    }

    @JsonProperty("startTime")
    public void setStartTime(Long startTime)
    {
        this.startTime = startTime;
    }

    @JsonProperty("endTime")
    public void setEndTime(Long endTime)
    {
        this.endTime = endTime;
    }

    @JsonProperty("filter")
    public void setFilter(String filter)
    {
        this.filter = filter;
    }

    @JsonProperty("queryObj")
    public void setQueryObj(String queryObj)
    {
        this.queryObj = queryObj;
    }

    @JsonProperty("queryPropertyName")
    public void setQueryPropertyName(List<String> queryPropertyName)
    {
        this.queryPropertyName = queryPropertyName;
    }

    @JsonProperty("order")
    public void setOrder(List<OrderCondition> order)
    {
        this.order = order;
    }

    @JsonProperty("limit")
    public void setLimit(LimitCondition limit)
    {
        this.limit = limit;
    }
}
