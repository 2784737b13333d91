/*
 * Wraps the curve query conditions under the JSON key query, which is null when absent.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 风险预测曲线查询
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictChartParam {
    private RiskPredictChartParamQuery query;
}
