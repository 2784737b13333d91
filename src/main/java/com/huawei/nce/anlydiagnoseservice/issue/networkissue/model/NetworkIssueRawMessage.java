/*
 * A serializable message that pairs an issue graph identifier with its root-cause events,
 * associated events and a root-cause coefficient. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class NetworkIssueRawMessage implements Serializable {
    private static final long serialVersionUID = -1014852292080240348L;

    private String issueGraphIdentifier;
    private List<EventRawMessage> rootCauseEvents;
    private List<EventRawMessage> associatedEvents;
    private Double rootCauseCoefficient;
}
