package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 基站问题数量: a base station and its number of issues.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueNodebCount {
    private String nodebName;

    private Long issueCount;
}
