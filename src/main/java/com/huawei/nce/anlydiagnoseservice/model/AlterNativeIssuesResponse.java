/*
 * Holds one page of derived issues plus a total count for a paged query. Jackson fills the fields
 * directly and ignores unknown keys. The list starts empty, so a missing networkIssues key still
 * serializes as an empty array, but a JSON null or a null given to the setter leaves it null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 根因派生故障分页查询回参
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class AlterNativeIssuesResponse {
    @Valid
    @JsonProperty("networkIssues")
    private List<AlterNativeIssueDto> networkIssues = new ArrayList<AlterNativeIssueDto>();

    /**
     * Set independently of networkIssues, and nothing here keeps it equal to or above the list
     * size.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 获取根因派生故障信息
     **/
    @JsonProperty("networkIssues")
    public List<AlterNativeIssueDto> getNetworkIssues() {
        return networkIssues;
    }

    public void setNetworkIssues(List<AlterNativeIssueDto> networkIssues) {
        this.networkIssues = networkIssues;
    }

    /**
     * 获取总数
     **/
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
