/*
 * Adds cause, fault subtype, actions, affected-service count and diagnosis start time to Issue.
 * Inherited setters return Issue, so a chain should call these setters first.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class IssueInner extends Issue {

    private String cause;

    private String faultSubType;

    private String actions;

    private int affectServiceNum;

    private long diagStartTime;

}
