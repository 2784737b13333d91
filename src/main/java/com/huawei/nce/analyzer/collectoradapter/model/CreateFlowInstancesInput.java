package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 云化网元实例参数
 */
@ToString
@Getter
@Setter
public class CreateFlowInstancesInput {
    /**
     * 网络设备ID
     */
    private String neUUID;

    /**
     * 动态配置作业ID
     */
    private String configInstanceId;

    /**
     * 云化配置参数实例
     */
    private InstanceParam instanceParam;
}
