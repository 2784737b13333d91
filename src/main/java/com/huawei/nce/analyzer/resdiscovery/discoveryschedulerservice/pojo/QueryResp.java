/*
 * Carries one page of a query result: the page count, the current page, the total number of items,
 * the page size and the page payload of generic type T. Jackson reads and writes the annotated
 * fields directly, because every getter is marked @JsonIgnore.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 通用分页查询返回类
 */
public class QueryResp<T> {
    /**
     * 分页结果总页数
     */
    @JsonProperty
    protected int totalPageNum;
    /**
     * 返回结果当前页码
     */
    @JsonProperty
    protected int currentPage;
    /**
     * 分页结果总条数
     */
    @JsonProperty
    protected int total;
    /**
     * 分页请求返回的具体数据，这里使用一个泛型
     */
    @JsonProperty
    protected T objects;
    /**
     * 分页大小
     */
    @JsonProperty
    protected int pageSize;

    /**
     * Sets only the payload; the counters stay 0, and since there are no setters, only subclasses
     * or deserialization fill them.
     */
    public QueryResp(T objects) {
        this.objects = objects;
    }

    public QueryResp() {
    }

    @JsonIgnore
    public int getTotal() {
        return total;
    }

    @JsonIgnore
    public int getTotalPageNum() {
        return totalPageNum;
    }

    @JsonIgnore
    public int getPageSize() {
        return pageSize;
    }

    @JsonIgnore
    public T getObjects() {
        return objects;
    }

    @JsonIgnore
    public int getCurrentPage() {
        return currentPage;
    }
}
