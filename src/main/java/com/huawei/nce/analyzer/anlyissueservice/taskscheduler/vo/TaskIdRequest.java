/*
 * Lombok data bean that holds one task id string with generated accessors.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import lombok.Data;

/**
 * 任务ID请求
 */
@Data
public class TaskIdRequest {
    private String taskId;
}
