/*
 * Maps one KPI collection task period: the task instance id and the start and end of its
 * collection window in milliseconds. Lombok generates the accessors and a builder that calls the
 * package-private constructor.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Builder;
import lombok.Data;

/**
 * Kpi采集任务周期表映射实体
 *
 */
@Data
@Builder
public class KpiTrainCollectTaskEntity {
    /**
     * 任务id
     */
    private String instanceId;
    /**
     * 采集数据开始时间
     */
    private Long startCollectTimeMilli;
    /**
     * 采集数据结束时间
     */
    private Long endCollectTimeMilli;

    KpiTrainCollectTaskEntity(String instanceId, Long startCollectTimeMilli, Long endCollectTimeMilli) {
        this.instanceId = instanceId;
        this.startCollectTimeMilli = startCollectTimeMilli;
        this.endCollectTimeMilli = endCollectTimeMilli;
    }
}
