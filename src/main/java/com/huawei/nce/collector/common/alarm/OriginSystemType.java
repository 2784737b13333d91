package com.huawei.nce.collector.common.alarm;

/**
 * 告警来源系统类型
 */
public enum OriginSystemType {

    /**
     * UniCollector
     */
    UNICOLLECTOR,

    /**
     * 平台侧
     */
    PLATFORM_SIDE,

    /**
     * 上层应用侧
     */
    UPPER_APP_SIDE,

    /**
     * 设备侧
     */
    EQUIPMENT_SIDE,

    /**
     * 未知
     */
    UNKNOWN
}
