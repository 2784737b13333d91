/*
 * Mutable holder for one collection task: a resource, a module id, a collection period, and a map
 * from indicator group id to indicator ids. StrategyDataParser builds and merges these, and
 * InstanceFilterService filters them.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.resource.MonitorResource;

import java.util.Map;
import java.util.Set;

public class ResourceMonitorInstance {
    private MonitorResource resource;

    private String moduleId;

    private int period;

    /**
     * Keys are group ids and values are the indicator ids to collect for that group.
     * StrategyDataParser fills it only with groups that the module supports.
     */
    private Map<String, Set<String>> indicatorGroupToIndicators;

    public MonitorResource getResource() {
        return resource;
    }

    public String getModuleId() {
        return moduleId;
    }

    public int getPeriod() {
        return period;
    }

    public Map<String, Set<String>> getIndicatorGroupToIndicators() {
        return indicatorGroupToIndicators;
    }

    public void setResource(MonitorResource resource) {
        this.resource = resource;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setIndicatorGroupToIndicators(Map<String, Set<String>> indicatorGroupToIndicators) {
        this.indicatorGroupToIndicators = indicatorGroupToIndicators;
    }

    /**
     * All arguments are stored as given. The map is not copied, so later changes to it by the
     * caller show up here.
     */
    public ResourceMonitorInstance(MonitorResource resource, String moduleId, int period,
        Map<String, Set<String>> indicatorGroupToIndicators) {
        this.resource = resource;
        this.moduleId = moduleId;
        this.period = period;
        this.indicatorGroupToIndicators = indicatorGroupToIndicators;
    }

    public ResourceMonitorInstance() {
    }
}
