package com.huawei.nce.anlydiagnoseservice.necollect.db.entity;

import lombok.Data;

/**
 * 采集任务（表 collect_task 的一行）
 */
@Data
public class CollectTaskEntity {
    /**
     * 任务id
     */
    private String taskId;

    /**
     * 任务类型：周期或单次
     */
    private String taskType;

    /**
     * 采集数据类型
     */
    private String dataType;

    /**
     * 任务状态
     */
    private String status;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 采集频率，单次任务为"-"
     */
    private String collectFrequency;

    /**
     * 数据保存时间
     */
    private String storageTime;

    /**
     * 任务归属（问题id）
     */
    private long ownerId;

    /**
     * 任务结果
     */
    private String result;
}
