/*
 * Holds one data collection task for a device under an issue and task: data type and parameters, a
 * time window, and an event's id, type, detail and times, via Lombok @Data accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

/**
 * 问题对应的设备画像数据采集任务（表 portrait_device_task 的一行）
 */
@Data
public class PortraitDeviceTaskEntity {
    private String id;

    /**
     * 诊断任务id
     */
    private String taskId;

    private long issueId;

    private String deviceId;

    private String deviceName;

    /**
     * 采集数据类型
     */
    private String dataType;

    /**
     * 采集数据参数
     */
    private String dataParam;

    /**
     * startTime and endTime are primitive longs, so an unset window reads as 0 to 0.
     */
    private long startTime;

    private long endTime;

    private String eventId;

    private String eventType;

    private String eventDetail;

    /**
     * 事件在设备上的时间
     */
    private long eventTime;

    private long occurUtc;

    /**
     * 夏令时偏移（分钟）
     */
    private int occurDst;
}
