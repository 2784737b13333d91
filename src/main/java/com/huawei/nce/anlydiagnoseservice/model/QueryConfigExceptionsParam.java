/*
 * Holds the filter, sort and paging inputs for a configuration-exception device query as they
 * arrive in JSON. Field visibility is ANY while getter and setter auto-detection is off, so the
 * annotated fields define the JSON names. Unknown keys are ignored, and any key that is missing
 * leaves its field null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置异常设备查询条件
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryConfigExceptionsParam {
    /**
     * 过滤
     */
    @Valid
    @JsonProperty("filter")
    private String filter = null;

    /**
     * 排序
     */
    @Valid
    @JsonProperty("sort")
    private String sort = null;

    /**
     * 当前页，从1开始
     */
    @Valid
    @JsonProperty("currentPage")
    private Integer currentPage = null;

    /**
     * 每页条数
     */
    @Valid
    @JsonProperty("pageSize")
    private Integer pageSize = null;

    @JsonProperty("filter")
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @JsonProperty("sort")
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * A null value here means the request carried no page. This class supplies no default, so any
     * default has to come from the caller.
     */
    @JsonProperty("currentPage")
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    @JsonProperty("pageSize")
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * The value is stored as given. No range check happens here, so a pageSize of 0 or a negative
     * number passes through unchanged.
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
