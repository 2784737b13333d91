/*
 * Adds one page of CatalogPackageInfo entries and paging counters to the inherited result and
 * message. Nothing here computes or cross-checks the counters. Whoever fills the object must keep
 * totalNum, pageSize, currentPage and totalPageNo consistent with each other and with the entries
 * list.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CatalogResponsePackageList extends CatalogResponse {
    /**
     * The four long counters default to 0 when the JSON leaves them out, so a missing value and a
     * real zero look the same.
     */
    @JsonProperty("totalNum")
    @Valid
    private long totalNum;

    @JsonProperty("pageSize")
    @Valid
    private long pageSize;

    @JsonProperty("currentPage")
    @Valid
    private long currentPage;

    @JsonProperty("totalPageNo")
    @Valid
    private long totalPageNo;

    @JsonProperty("entity")
    @Valid
    private List<CatalogPackageInfo> entity = new ArrayList<>();

    @JsonProperty("totalNum")
    public long getTotalNum() {
        return totalNum;
    }

    @JsonProperty("pageSize")
    public long getPageSize() {
        return pageSize;
    }

    @JsonProperty("currentPage")
    public long getCurrentPage() {
        return currentPage;
    }

    @JsonProperty("totalPageNo")
    public long getTotalPageNo() {
        return totalPageNo;
    }

    @JsonProperty("entity")
    public List<CatalogPackageInfo> getEntity() {
        return entity;
    }

    @JsonProperty("totalNum")
    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    @JsonProperty("pageSize")
    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("currentPage")
    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    @JsonProperty("totalPageNo")
    public void setTotalPageNo(long totalPageNo) {
        this.totalPageNo = totalPageNo;
    }

    @JsonProperty("entity")
    public void setEntity(List<CatalogPackageInfo> entity) {
        this.entity = entity;
    }
}
