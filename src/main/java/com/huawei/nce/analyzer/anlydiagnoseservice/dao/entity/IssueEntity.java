/*
 * Holds one issue row for persistence, built either empty or from an IssueDto; Lombok @Data
 * supplies the accessors, equality and toString, and IssueMapper.insertIssue takes it as its
 * argument.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.model.IssueDto;

import lombok.Data;

@Data
public class IssueEntity {
    private String issueId;

    private String issueName;

    private String issueAppearance;

    private long eventTime;

    private int diagnoseStatus;

    public IssueEntity(IssueDto issue) {
        issueId = issue.getIssueId();
        issueName = issue.getIssueName();
        issueAppearance = issue.getIssueAppearance();
        // The event time comes only from the first top event, so the DTO must carry at least one;
        // diagnoseStatus is not set here and keeps its default of 0.
        eventTime = issue.getTopEvents().get(0).getEventTime();
    }

    public IssueEntity() {
    }
}
