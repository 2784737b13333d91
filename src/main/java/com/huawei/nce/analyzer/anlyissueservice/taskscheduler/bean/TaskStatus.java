package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean;

import lombok.Data;

/**
 * 子任务状态: the status of one sub task.
 */
@Data
public class TaskStatus {
    private String subTaskId;

    private String status;
}
