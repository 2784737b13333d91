package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 预测值: the predicted value and its standard deviation at a time (epoch milliseconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PredictData {
    private String eventName;

    private Long timestamp;

    private Double value;

    private Double std;
}
