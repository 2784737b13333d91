package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.AnomalousValue;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 参数异常详情信息
 */
@Setter
@Getter
public class ValueAnomalyDetailsInfo {
    /**
     * 异常配置行
     */
    private String anomalousConfigLine;

    /**
     * 异常值内容，可能包含多个
     */
    private List<AnomalousValue> anomalousValues;
}
