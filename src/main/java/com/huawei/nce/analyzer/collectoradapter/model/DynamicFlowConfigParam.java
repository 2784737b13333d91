package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 动态流表配置相关参数
 */
@Data
@ToString
public class DynamicFlowConfigParam {
    /**
     * 目标网元ID
     */
    private String neUUID;

    /**
     * 流量测量配置参数
     */
    private List<FlowMeasure> flowMeasures;
}
