package com.huawei.nce.pm.model;

/**
 * 监控实例模块常量定义
 *
 */
public interface MonitorModuleConst {
    /**
     * AI接入云遥测模块
     */
    String ACCESS_INSIGHT_TELEMETRY = "access.insight.telemetry";
    /**
     * AI接入传统性能模块：轮询、XML
     */
    String ACCESS_INSIGHT_LEGACY = "access.insight.legacy";
    /**
     * 监控方式：遥测
     */
    String TELEMETRY = "telemetry";
    /**
     * 监控方式：传统性能
     */
    String LEGACY = "legacy";
}
