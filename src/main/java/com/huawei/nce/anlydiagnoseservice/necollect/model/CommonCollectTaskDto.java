/*
 * Carries one device's parameters for a config, log or CLI collection task. It is read from JSON
 * with unknown fields ignored, and the boxed Long time fields may be null when absent.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.util.List;

/**
 * 通用（配置、日志、CLI）采集任务中一台设备的参数
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonCollectTaskDto {
    /**
     * 采集数据类型，常量名与CollectDataType的取值一致
     */
    public enum DataTypeEnum {
        CONFIG,
        MANUAL_PART_CONFIG,
        SYSTEM_LOG,
        DIAG_LOG,
        CLI
    }

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 采集数据类型
     */
    private DataTypeEnum dataType;

    /**
     * 设备时区偏移（毫秒）
     */
    private Long occurTimeRawOffset;

    /**
     * 采集开始时间
     */
    private Long startTime;

    /**
     * 采集结束时间
     */
    private Long endTime;

    /**
     * CLI采集的命令
     */
    private List<CommandDto> cmds;
}
