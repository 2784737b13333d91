package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 诊断任务采集任务关系表
 */
@Builder
@ToString
@Setter
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class DiagnoseCollectionTaskRelationEntity {
    /**
     * id
     */
    private String id;

    /**
     * 诊断任务taskId
     */
    private String taskId;

    /**
     * 问题issueId
     */
    private long issueId;

    /**
     * 采集任务id
     */
    private String collectionTaskId;

    /**
     * 当前采集任务里的规则名称
     */
    private String ruleName;

    /**
     * 采集任务状态
     */
    private String collectTaskStatus;

    /**
     * 采集任务执行结果
     */
    private String collectTaskData;
}
