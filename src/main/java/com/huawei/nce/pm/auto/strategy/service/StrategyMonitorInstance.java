/*
 * Mutable holder pairing one resource with the period, indicator groups and single indicators of
 * one matched strategy. StrategyMatchService creates one per matching strategy, and
 * StrategyDataParser expands each into per-module ResourceMonitorInstance objects.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;

import java.util.List;

public class StrategyMonitorInstance {
    private MonitorResource resource;

    private int period;

    /**
     * StrategyDataParser expands each group into every indicator that supportService lists for it;
     * null or empty means no such groups.
     */
    private List<TemplateIndicatorGroup> groups;

    /**
     * Indicators chosen one by one, each carrying its own group id; null or empty means none.
     */
    private List<TemplateIndicator> indicators;

    public MonitorResource getResource() {
        return resource;
    }

    public int getPeriod() {
        return period;
    }

    public List<TemplateIndicatorGroup> getGroups() {
        return groups;
    }

    public List<TemplateIndicator> getIndicators() {
        return indicators;
    }

    public void setResource(MonitorResource resource) {
        this.resource = resource;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setGroups(List<TemplateIndicatorGroup> groups) {
        this.groups = groups;
    }

    public void setIndicators(List<TemplateIndicator> indicators) {
        this.indicators = indicators;
    }

    /**
     * All arguments are stored as given; the lists are not copied.
     */
    public StrategyMonitorInstance(MonitorResource resource, int period, List<TemplateIndicatorGroup> groups,
        List<TemplateIndicator> indicators) {
        this.resource = resource;
        this.period = period;
        this.groups = groups;
        this.indicators = indicators;
    }

    public StrategyMonitorInstance() {
    }
}
