/*
 * Holds one page of a query result, with its total, page size, page count and current page, plus a
 * payload of type T; the fields carry @JsonProperty so Jackson maps them directly, and the
 * no-argument constructor lets Jackson create the object before filling them.
 */
package com.misara.app.monitorinstance.pon.mgr.inf;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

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

    public QueryResp() {
    }

    /**
     * Sets only the payload; the four paging counters stay 0.
     */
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
