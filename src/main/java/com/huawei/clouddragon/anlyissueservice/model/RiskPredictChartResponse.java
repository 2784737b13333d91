package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 风险预测曲线: the actual values, the earlier and the current predictions, the threshold and unit.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictChartResponse {
    private List<RiskPredictChartResponseActualData> actualData;

    private List<PredictData> historyPredictData;

    private List<PredictData> predictData;

    private Double threshold;

    private String unit;
}
