package com.huawei.nce.collector.common.model.statistic;

/**
 * 设备统计项枚举类
 */
public enum PacketType {

    /**
     * 输出包数
     */
    OUTPUT,

    /**
     * 输出限速丢弃包数
     */
    OUTPUT_LIMIT_DISCARD,

    /**
     * 原始包数
     */
    RECEIVED,

    /**
     * 流量限速丢弃包数
     */
    TRAFFIC_LIMIT_DISCARD,

    /**
     * 未知网元白名单丢弃包数
     */
    UNKNOWN_NE_WHITELIST_DISCARD,

    /**
     * 未知指标组白名单丢弃包数
     */
    UNKNOWN_METRIC_WHITELIST_DISCARD
}
