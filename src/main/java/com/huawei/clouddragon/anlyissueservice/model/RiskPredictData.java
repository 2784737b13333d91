/*
 * One row of the resource risk prediction list, bound by Jackson with Lombok accessors; every
 * field except status and overThresholdDays is boxed and reads null when absent.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 资源风险预测事件: one event of the resource prediction (times in epoch milliseconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictData {
    private Long serialNumber;

    private String deviceId;

    private String deviceName;

    private String deviceIp;

    private String chassis;

    private String slot;

    private String monitorFamilyId;

    private String eventName;

    private Long occurTime;

    private Long updateTime;

    /**
     * Primitive int, so it reads 0 rather than null when the JSON omits it, and the same holds for
     * overThresholdDays.
     */
    private int status;

    private int overThresholdDays;

    private String exceptionInfo;

    private String regionName1;

    private String regionName2;

    private String regionName3;
}
