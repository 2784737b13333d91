package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 问题的事件信息: an issue as an incident related to another system's issue (times in epoch milliseconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueIncidentInfo {
    private String issueId;

    private String issueName;

    private String issueType;

    private long startTime;

    private long affectServiceNum;

    private String issueAppearanceDesc;

    private long serviceResumeStatus;

    private long serviceResumeTime;
}
