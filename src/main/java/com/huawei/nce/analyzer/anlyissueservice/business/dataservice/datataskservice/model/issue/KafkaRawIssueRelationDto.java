/*
 * Raw relation message whose recordType defaults to serviceIssue and has no setter. Only
 * recordData can be set.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 *  kafka原始故障关联消息
 */
@ToString
@Getter
public class KafkaRawIssueRelationDto {
    private String recordType = "serviceIssue";
    @Setter
    private String recordData;
}
