package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 上下文环境
 */
@ToString
@Getter
@Setter
public class ConfigParams {
    /**
     * 动态配置的实例入参
     */
    private List<CreateFlowInstancesInput> flowInstanceInputList;
}
