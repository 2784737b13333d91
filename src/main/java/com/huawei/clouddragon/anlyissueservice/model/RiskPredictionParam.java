package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 资源风险预测事件查询: page number from 1 and size, the sort column and order, the category and the conditions.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiskPredictionParam {
    private Integer pageNum;

    private Integer pageSize;

    private String sort = "occurTime";

    private String order = "desc";

    private int category;

    private RiskPredictionParamQuery query;
}
