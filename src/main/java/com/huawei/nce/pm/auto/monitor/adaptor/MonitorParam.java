/*
 * Carries the resource type id that picks the creation path and a map from indicator group to
 * indicator ids.
 */
package com.huawei.nce.pm.auto.monitor.adaptor;

import java.util.Map;
import java.util.Set;

/**
 * monitor 请求参数
 */
public class MonitorParam {
    private String resTypeId;
    /**
     * The telemetry adaptor ignores the group keys and merges all sets, and a null map yields no
     * indicators.
     */
    private Map<String, Set<String>> groupToIndicators;

    public MonitorParam(String resTypeId, Map<String, Set<String>> groupToIndicators) {
        this.resTypeId = resTypeId;
        this.groupToIndicators = groupToIndicators;
    }

    public MonitorParam() {
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public Map<String, Set<String>> getGroupToIndicators() {
        return groupToIndicators;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setGroupToIndicators(
            Map<String, Set<String>> groupToIndicators) {
        this.groupToIndicators = groupToIndicators;
    }
}
