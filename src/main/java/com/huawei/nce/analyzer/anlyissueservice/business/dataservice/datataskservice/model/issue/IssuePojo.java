/*
 * Flat fault-detail record with Lombok chained setters and toString. It shares the scalar fields
 * of IssueInner and adds name, region, common topology text, appearance description, resume state
 * and confirmation status. It holds event and nodeb relation lists instead of Issue's event,
 * diagnosis and ping lists.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventIssueRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 故障明细pojo类
 */
@Accessors(chain = true)
@ToString
@Getter
@Setter
public class IssuePojo {
    /**
     * Unlike taskId in Issue, this field has no JsonIgnore, so Jackson reads and writes it.
     */
    private String taskId;

    private String issueId;

    private String issueName;

    private String issueAppearance;

    private String issueType;

    private long startTime;

    private long endTime;

    private long status;

    private String description;

    private String cause;

    private String faultSubType;

    private String actions;

    /**
     * An int here, as in IssueInner, while IssueIncidentPojo holds the same count as a long.
     */
    private int affectServiceNum;

    private List<EventIssueRelation> eventIssueRelations;

    private List<IssueNodebRelation> issueNodebRelations;

    private String issueCommonTopo;

    private String issueAppearanceDesc;

    private String regionName;

    private long diagStartTime;

    private long serviceResumeStatus;

    private long serviceResumeTime;

    private int confirmationStatus;
}
