package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 配置请求
 */
@Getter
@Setter
@ToString
public class ConfigRequest {
    /**
     * 网络设备实例
     */
    private List<ConfigInstanceParam> neResInstances;

    /**
     * 上下文参数
     */
    private String configParams;

    /**
     * 操作方式
     */
    private String operationType;
}
