package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * @Description: 配置不一致异常内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class ConsistencyAnomalyContent
{
    /**
     * 异常原因信息
     */
    private String consistencyCheckValue;

    /**
     * 异常配置的着色区间信息
     */
    private String anomalyConfigColorIntervals;

    /**
     * 模板配置内容
     */
    private String templateConfig;

    /**
     * 模板配置的着色区间信息
     */
    private String templateConfigColorIntervals;
}
