/*
 * One collection strategy for a resource type. It holds a resource filter that decides which
 * resources the strategy applies to, plus the period, indicator groups and indicators to collect
 * for resources that match. StrategyMatchService indexes these services by resTypeId, calls match
 * for each resource of that type, and turns every match into a StrategyMonitorAttr with
 * getStrategyMonitorAttr.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.strategy.filter.ResourceFilterService;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;
import com.huawei.nce.pm.model.StrategyMonitorAttr;

import java.util.List;

public class StrategyService {
    /**
     * This may be null. A service built with the no-argument constructor has no filter until
     * setFilterService is called, and it matches nothing.
     */
    private ResourceFilterService filterService;

    private int period;

    /**
     * StrategyMatchService tests a resource only against services whose type id equals the
     * resource's getTypeId.
     */
    private String resTypeId;

    private List<TemplateIndicatorGroup> groups;

    private List<TemplateIndicator> indicators;

    /**
     * 匹配资源
     *
     * @param resource 资源
     * @return 是否匹配
     */
    public boolean match(MonitorResource resource) {
        // A missing filter means no match rather than an exception.
        if (filterService == null) {
            return false;
        }
        return filterService.match(resource);
    }

    /**
     * getStrategyMonitorAttr
     *
     * @return StrategyMonitorAttr
     */
    public StrategyMonitorAttr getStrategyMonitorAttr() {
        // A new attribute object is built on each call from the current period, groups and
        // indicators; setters called later affect only later calls.
        return new StrategyMonitorAttr(this.period, this.groups, this.indicators);
    }

    public StrategyService(ResourceFilterService filterService, int period, String resTypeId,
        List<TemplateIndicatorGroup> groups, List<TemplateIndicator> indicators) {
        this.filterService = filterService;
        this.period = period;
        this.resTypeId = resTypeId;
        this.groups = groups;
        this.indicators = indicators;
    }

    public StrategyService() {
    }

    public ResourceFilterService getFilterService() {
        return filterService;
    }

    public int getPeriod() {
        return period;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public List<TemplateIndicatorGroup> getGroups() {
        return groups;
    }

    public List<TemplateIndicator> getIndicators() {
        return indicators;
    }

    public void setFilterService(ResourceFilterService filterService) {
        this.filterService = filterService;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setGroups(List<TemplateIndicatorGroup> groups) {
        this.groups = groups;
    }

    public void setIndicators(List<TemplateIndicator> indicators) {
        this.indicators = indicators;
    }
}
