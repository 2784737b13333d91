package com.huawei.nce.analyzer.inventory.query;

/**
 * 纳管对象与监控项的关系
 *
 */

public enum EnumMonitorInvStatus {
    /**
     * 和监控项能匹配上，不论是否使能
     */
    ALL,
    /**
     * 和监控项能匹配上，并且使能
     */
    TRUE,
    /**
     * 和监控项能匹配上，并且没有使能
     */
    FALSE
}
