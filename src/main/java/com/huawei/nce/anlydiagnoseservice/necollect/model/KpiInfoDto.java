/*
 * Identifies one indicator to collect on a device by its ids and types, down to chassis, slot and
 * module. Every field is a string.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 采集的一个指标
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiInfoDto {
    private String indicatorId;

    private String objectId;

    private String baseType;

    private String useType;

    private String recordMode;

    private String chassisId;

    private String slotId;

    private String moduleId;
}
