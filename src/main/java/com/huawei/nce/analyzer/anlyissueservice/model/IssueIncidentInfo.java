package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Data;

/**
* 问题基础信息对象
*/
@Data
public class IssueIncidentInfo {
    /**
     * issue id
     */
    private String issueId;

    /**
     * 问题名称
     */
    private String issueName;

    /**
     * 问题发生时间
     */
    private long occurTime;

    /**
     * 问题类型
     */
    private String issueType;

    /**
     * 影响业务数
     */
    private int affectBusinessNum;

    /**
     * 业务恢复状态
     */
    private long serviceResumeStatus;

    /**
     * 业务恢复时间
     */
    private long serviceResumeTime;

    /**
     * 问题现象描述
     */
    private String issueAppearanceDesc;
}
