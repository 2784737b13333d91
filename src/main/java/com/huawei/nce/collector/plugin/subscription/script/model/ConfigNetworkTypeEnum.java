package com.huawei.nce.collector.plugin.subscription.script.model;

/**
 * 配置ip对应的网络类型
 */
public enum ConfigNetworkTypeEnum {
    /**
     * 配置网元ip: 使用配置ip去配置telemetry接口
     */
    MANAGEMENT,

    /**
     * 配置网元上报ip: 使用配置ip去配置telemetry接口
     */
    CONTROL
}
