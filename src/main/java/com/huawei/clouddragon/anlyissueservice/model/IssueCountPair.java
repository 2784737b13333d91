package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 问题数量: the number of issues at a time (epoch milliseconds of the hour).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueCountPair {
    private Long timeId;

    private Double issueCount;
}
