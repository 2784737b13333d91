/*
 * Holds one page of query results for JSON output: the total count, page size, page count, current
 * page and the result objects of type T. The fields carry @JsonProperty while the getters carry
 * @JsonIgnore, so Jackson names the output after the fields.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryResp<T>
{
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
	
    public QueryResp(){
    }

    /**
     * Only objects is set here; the paging counts stay 0 unless a subclass assigns the protected
     * fields.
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
