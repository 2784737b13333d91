/*
 * Carries the query for a config-exception portrait list, an issue id and a sort direction, which
 * Jackson reads straight into the fields because setter detection is off; unknown keys are ignored
 * and both values stay null when absent.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置异常画像查询条件
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigExceptionReqParam {
    /**
     * 问题id
     */
    @Valid
    @JsonProperty("issueId")
    private Long issueId = null;

    /**
     * 按最近检测时间排序：asc或desc
     */
    @Valid
    @JsonProperty("sort")
    private String sort = null;

    /**
     * The explicit annotation keeps this getter in serialization even though getter detection is
     * off, and it names the same key as the field, so the output has one issueId.
     */
    @JsonProperty("issueId")
    public Long getIssueId() {
        return issueId;
    }

    public void setIssueId(Long issueId) {
        this.issueId = issueId;
    }

    @JsonProperty("sort")
    public String getSort() {
        return sort;
    }

    /**
     * The sort text is stored as received, so any string, not only asc or desc, reaches the
     * caller.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
}
