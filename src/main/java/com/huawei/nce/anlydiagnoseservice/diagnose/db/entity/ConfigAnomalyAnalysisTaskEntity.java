/*
 * Holds one analysis task's id, time span, status, type, joined device ids and names, device count
 * and result text as mutable fields, with Lombok @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

/**
 * 配置纠错（配置异常分析）任务（表 config_anomaly_analysis_task 的一行）
 */
@Data
public class ConfigAnomalyAnalysisTaskEntity {
    /**
     * 任务id
     */
    private Long id;

    /**
     * Boxed Long, so startTime and endTime, like id, can be null where a primitive would read 0.
     */
    private Long startTime;

    private Long endTime;

    /**
     * 任务状态
     */
    private String status;

    /**
     * 任务类型：周期全量、人工全量或人工部分
     */
    private String taskType;

    /**
     * 设备id，以分隔符连接；全量任务为固定标记
     */
    private String deviceIds;

    /**
     * 设备名称，以分隔符连接；全量任务为固定标记
     */
    private String deviceNames;

    /**
     * Primitive int, so an unset device count reads as 0 rather than null.
     */
    private int deviceTotalNum;

    private String resultDescription;
}
