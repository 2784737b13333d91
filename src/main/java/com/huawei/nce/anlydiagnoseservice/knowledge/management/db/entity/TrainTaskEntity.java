/*
 * Holds one training task's schedule (period, hour, minute, enable flag) plus its latest run state
 * and times as a Lombok @Data bean.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

import lombok.Data;

/**
 * 知识训练任务（表 train_task 的一行）
 */
@Data
public class TrainTaskEntity {
    private String id;

    private String name;

    private String featureId;

    private String featureName;

    /**
     * 执行周期（天）
     */
    private int period;

    /**
     * Primitive int, so an unset hour or minute reads as 0, while the boxed times and
     * enableSchedule read null.
     */
    private int executeTimeHour;

    private int executeTimeMinute;

    /**
     * 是否按周期执行
     */
    private Boolean enableSchedule;

    /**
     * 最近一次执行的状态
     */
    private String state;

    private Long latestStartTime;

    private Long latestEndTime;

    private Long createTime;
}
