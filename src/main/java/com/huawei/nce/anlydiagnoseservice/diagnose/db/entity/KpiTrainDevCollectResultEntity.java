/*
 * Maps one device's result within a KPI collection task: the device, the task instance, a status
 * code and the start and end times of the collected data, with a builder and accessors generated
 * by Lombok.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Builder;
import lombok.Data;

/**
 * kpi采集任务设备详情表映射实体
 *
 */
@Data
@Builder
public class KpiTrainDevCollectResultEntity {
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 任务id
     */
    private String instanceId;
    /**
     * 采集状态
     */
    private int status;
    /**
     * 开始时间
     */
    private long dataStartTime;
    /**
     * 结束时间
     */
    private long dataEndTime;

    /**
     * A zero-length range counts as empty: start and end both 1000 gives true, and 1000 to 2000
     * gives false.
     */
    public boolean isCollectEmpty() {
        return dataStartTime == dataEndTime;
    }

    KpiTrainDevCollectResultEntity(String deviceId, String instanceId, int status, long dataStartTime, long dataEndTime) {
        this.deviceId = deviceId;
        this.instanceId = instanceId;
        this.status = status;
        this.dataStartTime = dataStartTime;
        this.dataEndTime = dataEndTime;
    }
}
