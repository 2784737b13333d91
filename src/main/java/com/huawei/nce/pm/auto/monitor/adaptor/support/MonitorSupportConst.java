/*
 * Holds the only version match type that the telemetry matcher accepts.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.support;

/**
 * 厂家设备版本匹配类型
 */
public interface MonitorSupportConst {
    String MATCH_TYPE_START_WITH = "match.type.start.with";
}
