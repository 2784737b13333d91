package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 压制关联关系实体类
 *
 */
@ToString
@Setter
@Getter
public class IssueRelationMessage {
    /** 业务故障id */
    private String serviceIssueId;

    /** 故障编号 */
    private String serviceIssueCode;

    /** 关联的业务id */
    private List<String> affectedServiceIds;

    /** 压制的故障列表 */
    private List<Long> networkIssueCsns;
}
