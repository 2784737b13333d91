/*
 * Maps monitoring module ids to their support checkers. At startup it registers the legacy checker
 * under "access.insight.legacy" and the telemetry checker under "access.insight.telemetry".
 * getSupport returns null for any other id. The map is filled only during initialisation and is
 * only read afterwards.
 */
package com.huawei.nce.pm.auto.monitor.adaptor.support;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 判断是否支持监控的工厂类
 */
@Component
public class MonitorSupportFactory {
    private final Map<String, MonitorSupport> moduleIdToSupports = new HashMap<>();

    @Autowired
    private AccessInsightLegacySupport accessInsightLegacySupport;
    @Autowired
    private AccessInsightTelemetrySupport accessInsightTelemetrySupport;

    /**
     * 初始化
     */
    @PostConstruct
    public void monitorSupportFactoryInit() {
        // The telemetry id must stay identical to the literal that TelemetryPriorityFilter
        // prefers.
        moduleIdToSupports.put("access.insight.legacy", accessInsightLegacySupport);
        moduleIdToSupports.put("access.insight.telemetry", accessInsightTelemetrySupport);
    }

    /**
     * 根据模块id判断是否支持监控
     *
     * @param moduleId 模块id
     * @return 对应的监控模块
     */
    public MonitorSupport getSupport(String moduleId) {
        return moduleIdToSupports.get(moduleId);
    }
}
