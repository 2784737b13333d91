/*
 * Names one KPI series by device, chassis, slot, module, object and KPI id, all kept as plain
 * strings.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 风险预测曲线查询条件: the KPI series of a device module.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictChartParamQuery {
    private String deviceId;

    private String chassis;

    private String slot;

    private String moduleId;

    private String objectId;

    private String kpiId;
}
