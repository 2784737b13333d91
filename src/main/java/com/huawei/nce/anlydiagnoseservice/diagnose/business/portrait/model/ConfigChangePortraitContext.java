/*
 * Carries the state for building one configuration-change portrait of a device task: the unsaved
 * log details, the output path and file name, and a log time window. The window is derived from
 * the task's event time when the object is built. Lombok generates the accessors, equals, hashCode
 * and toString.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 配置变更画像上下文
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ConfigChangePortraitContext {
    /**
     * 日志明细.
     */
    private String logDetailsNotSaved;

    /**
     * 有效日志窗口开始时间.
     */
    private long validLogStartTime;

    /**
     * 有效日志窗口结束时间（事件发生时间）
     */
    private long validLogEndTime;

    private String dstPath;

    private String fileName;

    /**
     * 设备任务实体.
     */
    private PortraitDeviceTaskEntity deviceTaskEntity;

    public ConfigChangePortraitContext(
        PortraitDeviceTaskEntity deviceTaskEntity, String logDetails, String dstPath, String fileName) {
        this.deviceTaskEntity = deviceTaskEntity;
        this.logDetailsNotSaved = logDetails;
        // deviceTaskEntity must not be null, since its event time is read here.
        this.validLogEndTime = deviceTaskEntity.getEventTime();
        // Reaches back the CONFIG_CHANGE duration of 5,400,000 ms; for example, an event time of
        // 10,000,000 gives a start of 4,600,000.
        this.validLogStartTime = validLogEndTime - PortraitType.CONFIG_CHANGE.getDataDuration();
        this.dstPath = dstPath;
        this.fileName = fileName;
    }

}
