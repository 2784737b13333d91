/*
 * Carries a summary of one fault incident, with Lombok chained setters and a generated toString.
 * It holds identity, name, type, start time, affected-service count, appearance text and service
 * resume state.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 故障事件pojo
 */
@Accessors(chain = true)
@ToString
@Getter
@Setter
public class IssueIncidentPojo {
    private String issueId;

    private String issueName;

    private String issueType;

    private long startTime;

    private long affectServiceNum;

    private String issueAppearanceDesc;

    private long serviceResumeStatus;

    private long serviceResumeTime;
}
