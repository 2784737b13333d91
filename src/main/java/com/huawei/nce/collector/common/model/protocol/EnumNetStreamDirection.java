package com.huawei.nce.collector.common.model.protocol;

/**
 * Netstream流采集方向
 */
public enum EnumNetStreamDirection {
    /**
     * 入流量
     */
    INBOUND,
    /**
     * 出流量
     */
    OUTBOUND
}
