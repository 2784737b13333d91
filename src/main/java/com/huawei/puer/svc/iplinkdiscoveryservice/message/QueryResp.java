/*
 * Holds one page of query results together with its paging counts. Jackson reads and writes the
 * annotated fields directly, since every getter is marked ignored.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryResp<T> {
    @JsonProperty
    protected int total;
    @JsonProperty
    protected int pageSize;
    @JsonProperty
    protected int currentPage;
    @JsonProperty
    protected int totalPageNum;
    @JsonProperty
    protected T objects;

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
