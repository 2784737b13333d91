/*
 * Holds one anomalous configuration item of a device with its type and its first and latest
 * detection times, with Lombok @Data supplying accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

/**
 * 设备的一个异常配置项（表 config_error_correct_info 的一行）
 */
@Data
public class ConfigErrorCorrectInfoEntity {
    private String id;

    private String deviceId;

    private String deviceName;

    /**
     * 异常配置段
     */
    private String errorConfig;

    /**
     * 异常类型
     */
    private String errorType;

    /**
     * 首次发现时间
     */
    private long occurTime;

    /**
     * 最近一次发现时间
     */
    private long latestTime;
}
