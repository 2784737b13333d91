/*
 * Holds one received relation message that links a service issue id and code to affected service
 * ids and network issue csns. Lombok provides the accessors and toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 接受到的关联消息对象
 */
@ToString
@Getter
@Setter
public class IssueRelationMessage {

    private String serviceIssueId;

    private List<String> affectedServiceIds;

    private List<Long> networkIssueCsns;

    private String serviceIssueCode;

}
