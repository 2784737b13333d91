/*
 * Wraps one page of query results of type T with its total, page size, page count and current
 * page. Jackson reads and writes the annotated fields by their names, and the getters are ignored.
 */
package com.huawei.nce.analyzer.app.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 分页查询响应
 */
public class QueryResp<T> {

    @JsonProperty
    protected int total;

    @JsonProperty
    protected int pageSize;

    @JsonProperty
    protected int totalPageNum;

    @JsonProperty
    protected int currentPage;

    @JsonProperty
    protected T objects;

    /**
     * There are no setters, so the paging numbers are filled by Jackson through the fields, by
     * subclasses, or by classes in this package.
     */
    public QueryResp() {
    }

    public QueryResp(T objects) {
        this.objects = objects;
    }

    @JsonIgnore
    public int getTotal() {
        return total;
    }

    @JsonIgnore
    public int getPageSize() {
        return pageSize;
    }

    @JsonIgnore
    public int getTotalPageNum() {
        return totalPageNum;
    }

    @JsonIgnore
    public int getCurrentPage() {
        return currentPage;
    }

    @JsonIgnore
    public T getObjects() {
        return objects;
    }
}
