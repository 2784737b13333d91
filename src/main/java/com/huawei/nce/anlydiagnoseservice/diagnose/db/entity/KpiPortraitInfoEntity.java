package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

import java.util.List;

/**
 * KPI画像基本信息表
 *
 */
@Data
public class KpiPortraitInfoEntity {
    /**
     * 主键
     */
    private String id;

    /**
     * 问题id
     */
    private long issueId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 事件id
     */
    private String eventId;

    /**
     * 事件发生时间
     */
    private long occurUtc;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 机框id
     */
    private String chassisId;

    /**
     * 槽位id
     */
    private String slotId;

    /**
     * 模块id
     */
    private String moduleId;

    /**
     * 观测对象id
     */
    private String objectId;

    /**
     * KPI id
     */
    private String indicatorId;

    /**
     * KPI名称
     */
    private String kpiName;

    /**
     * 观测对象名称
     */
    private String objectName;

    /**
     * 是否为根因
     */
    private boolean rootCause;

    /**
     * 画像值列表
     */
    private List<KpiPortraitInfoValueEntity> values;
}
