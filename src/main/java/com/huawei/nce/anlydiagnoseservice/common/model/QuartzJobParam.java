/*
 * Carries Quartz job and trigger names and groups; Lombok adds accessors and an all-field
 * constructor that takes them in declaration order.
 */
package com.huawei.nce.anlydiagnoseservice.common.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Quartz定时任务的作业名、作业组、触发器名与触发器组
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QuartzJobParam {
    private String jobName;

    private String jobGroupName;

    private String triggerName;

    private String triggerGroupName;
}
