/*
 * Pages through the repeats of one network issue, chosen by its csn, using a 1-based currentPage
 * and a pageSize. All three fields are wrapper types that default to null. JSON that omits a key
 * therefore yields null rather than 0, and unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 重复网络问题查询条件
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryRepeatNetworkIssuesReqDto {
    /**
     * 网络问题csn
     */
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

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

    /**
     * csn is a Long, so JSON numbers above the int range, such as 3000000000, still bind without
     * overflow.
     */
    @JsonProperty("csn")
    public Long getCsn() {
        return csn;
    }

    public void setCsn(Long csn) {
        this.csn = csn;
    }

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

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
