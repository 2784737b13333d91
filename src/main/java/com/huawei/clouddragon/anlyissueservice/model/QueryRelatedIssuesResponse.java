package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 关联问题查询结果: the result, its message, one page of incident information (JSON key
 * "IncidentData") and the total number.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRelatedIssuesResponse {
    private ResultEnum result;

    private String message;

    @JsonProperty("IncidentData")
    private List<IssueIncidentInfo> incidentData;

    private Long totalNum;

    private Integer errorCode;

    /**
     * 查询结果
     */
    public enum ResultEnum {
        ERROR,
        OK
    }
}
