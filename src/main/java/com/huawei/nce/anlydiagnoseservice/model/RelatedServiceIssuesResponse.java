/*
 * Returns a set of related service issues together with a total count. The list starts as an empty
 * ArrayList and totalNum starts as null. A response built without calling either setter therefore
 * serializes an empty array and a null total. @Valid on the list cascades validation into each
 * RelatedServiceIssueDto.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 关联业务问题查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RelatedServiceIssuesResponse {
    /**
     * 关联业务问题
     */
    @Valid
    @JsonProperty("relatedServiceIssues")
    private List<RelatedServiceIssueDto> relatedServiceIssues = new ArrayList<RelatedServiceIssueDto>();

    /**
     * 总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    @JsonProperty("relatedServiceIssues")
    public List<RelatedServiceIssueDto> getRelatedServiceIssues() {
        return relatedServiceIssues;
    }

    public void setRelatedServiceIssues(List<RelatedServiceIssueDto> relatedServiceIssues) {
        this.relatedServiceIssues = relatedServiceIssues;
    }

    /**
     * Nothing here ties totalNum to the list size; the two values are set independently.
     */
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
