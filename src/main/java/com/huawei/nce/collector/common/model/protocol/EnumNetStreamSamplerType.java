package com.huawei.nce.collector.common.model.protocol;

/**
 * Netstream流采样方式
 */
public enum EnumNetStreamSamplerType {
    /**
     * 按固定包采样
     */
    FIX_PACKETS,
    /**
     * 按固定时间采样
     */
    FIX_TIME,
    /**
     * 按随机包采样
     */
    RANDOM_PACKETS;
}
