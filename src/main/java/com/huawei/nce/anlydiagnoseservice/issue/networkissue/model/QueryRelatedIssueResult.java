/*
 * Binds one JSON result item to its issueId alone; ignoreUnknown lets Jackson skip every other key
 * instead of failing.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 关联业务问题查询结果中的一项，只读取其问题id
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRelatedIssueResult {
    private String issueId;
}
