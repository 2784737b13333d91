package com.huawei.nce.collector.common.model.protocol;

/**
 * NetStream协议采集流量类型
 */
public enum EnumNetStreamFlowType {
    /**
     * IP流量
     */
    IP_FLOW,
    /**
     * ipv6 流量
     */
    IPV6_FLOW
}
