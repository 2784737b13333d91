/*
 * Optional filters on serial number and device name, both kept as strings.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 资源风险预测事件查询条件
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictionParamQuery {
    private String serialNumber;

    private String deviceName;
}
