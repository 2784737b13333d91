/*
 * One measured point of the curve: a time and its value, both boxed and so nullable.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 风险预测曲线的实际值
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictChartResponseActualData {
    private Long timestamp;

    private Double value;
}
