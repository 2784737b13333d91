/*
 * Holds one device's anomaly item count for one anomaly type, next to the device's name, address,
 * type, role, version and three area fields, with Lombok-generated accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 设备按异常类型汇总的配置异常（表 device_config_error_info 的一行）
 */
@Data
@NoArgsConstructor
public class DeviceConfigErrorInfoEntity {
    private String deviceId;

    private String deviceName;

    private String deviceIp;

    private String deviceType;

    private String deviceRole;

    private String productVersion;

    private String area1;

    private String area2;

    private String area3;

    /**
     * 异常类型
     */
    private String deviceErrorType;

    /**
     * 该类型的异常配置项个数
     */
    private int errorItemNumber;

    private long createTime;

    /**
     * 最近一次检测时间
     */
    private long latestTime;

    public DeviceConfigErrorInfoEntity(String deviceId, String deviceName, long createTime, long latestTime) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.createTime = createTime;
        this.latestTime = latestTime;
    }
}
