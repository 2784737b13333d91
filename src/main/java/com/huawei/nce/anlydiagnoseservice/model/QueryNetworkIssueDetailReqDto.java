/*
 * Carries the query parameters for fetching one network issue's details: which issue by csn, which
 * source system and source csn, whether issue-module information is wanted, and a sort and paging
 * window. Jackson reads and writes the private fields directly and ignores unknown JSON keys, so
 * extra request fields are dropped rather than rejected. The range and size annotations take
 * effect only when a Bean Validation validator is run on the object. Those checks pass null
 * values, so every field is optional unless a caller checks for it.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * 获取网络问题详情请求参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryNetworkIssueDetailReqDto  {

    /**
     * 网络问题base事件csn
     */
    @Min(1)
    @Max(9223372036854775807L)
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * 事件来源系统（NCE-网管，CC-AICC）
     **/
    @Valid
    @JsonProperty("eventSourceSystem")
    private String eventSourceSystem = null;

    /**
     * 事件来源csn
     **/
    @Min(1)
    @Max(9223372036854775807L)
    @Valid
    @JsonProperty("eventSourceCsn")
    private Long eventSourceCsn = null;

    /**
     * 是否查询issue模块信息（null或false不查询，true查询）
     **/
    @Valid
    @JsonProperty("needIssueInfo")
    private Boolean needIssueInfo = false;

    /**
     * 排序规则
     **/
    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("sort")
    private String sort = null;

    /**
     * 每页大小
     **/
    @Min(0)
    @Max(100)
    @Valid
    @JsonProperty("pageSize")
    private Integer pageSize = null;

    /**
     * 当前页号
     **/
    @Min(1)
    @Max(21474836)
    @Valid
    @JsonProperty("currentPage")
    private Integer currentPage = null;


    /**
     * The csn range runs from 1 up to Long.MAX_VALUE, so the upper bound adds nothing and only
     * zero or negative values fail, for example csn = 0. A missing csn stays null and still
     * passes.
     */
    @JsonProperty("csn")
    public Long getCsn ()
    {
        return csn;
    }

    public void setCsn(Long csn ) {
        this.csn = csn; }

    @JsonProperty("eventSourceSystem")
    public String getEventSourceSystem ()
    {
        return eventSourceSystem;
    }

    public void setEventSourceSystem(String eventSourceSystem ) {
        this.eventSourceSystem = eventSourceSystem; }

    @JsonProperty("eventSourceCsn")
    public Long getEventSourceCsn ()
    {
        return eventSourceCsn;
    }

    public void setEventSourceCsn(Long eventSourceCsn ) {
        this.eventSourceCsn = eventSourceCsn; }

    /**
     * needIssueInfo starts as false when the key is absent, but a JSON null or
     * setNeedIssueInfo(null) stores null, so callers must handle three states.
     */
    @JsonProperty("needIssueInfo")
    public Boolean getNeedIssueInfo ()
    {
        return needIssueInfo;
    }

    public void setNeedIssueInfo(Boolean needIssueInfo ) {
        this.needIssueInfo = needIssueInfo; }

    /**
     * The sort string may be empty or up to 255 characters; its format is not checked here.
     */
    @JsonProperty("sort")
    public String getSort ()
    {
        return sort;
    }

    public void setSort(String sort ) {
        this.sort = sort; }

    /**
     * pageSize allows 0 through 100 inclusive, so 0 passes and 101 fails.
     */
    @JsonProperty("pageSize")
    public Integer getPageSize ()
    {
        return pageSize;
    }

    public void setPageSize(Integer pageSize ) {
        this.pageSize = pageSize; }

    /**
     * currentPage allows 1 through 21474836, so page 0 fails validation.
     */
    @JsonProperty("currentPage")
    public Integer getCurrentPage ()
    {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage ) {
        this.currentPage = currentPage; }

}
