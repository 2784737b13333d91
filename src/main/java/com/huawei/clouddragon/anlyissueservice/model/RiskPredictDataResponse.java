/*
 * One page of prediction events together with the total count.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 资源风险预测事件查询结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictDataResponse {
    /**
     * The spelling riskPredictrecords is the JSON key Jackson binds, so keep it as is.
     */
    private List<RiskPredictData> riskPredictrecords;

    private Integer totalNum;
}
