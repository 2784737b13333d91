/*
 * Serves monitor-side support queries by fetching data from a collect support service and passing
 * each result through a module-specific mapper before returning it. Both collaborators are
 * supplied at construction, and every method follows the same fetch-then-map order, so nothing is
 * cached between calls.
 */
package com.huawei.nce.pm.support.adaptor.tom;

import com.huawei.nce.pm.support.collect.CollectSupportService;
import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;

import java.util.List;

public class DefaultToMonitorSupport implements ToMonitorSupportAdaptor {
    private ToMonitorModelMapper toMonitorModelMapper;
    private CollectSupportService supportService;

    /**
     * Neither argument is null-checked, so a null here surfaces as NullPointerException on the
     * first query that uses it.
     */
    public DefaultToMonitorSupport(ToMonitorModelMapper toMonitorModelMapper, CollectSupportService supportService) {
        this.toMonitorModelMapper = toMonitorModelMapper;
        this.supportService = supportService;
    }

    @Override
    public List<MonitorResourceType> getResourceTypes() {
        List<MonitorResourceType> collectResourceTypes = supportService.getResourceTypes();
        return toMonitorModelMapper.toMonitorResourceTypes(collectResourceTypes);
    }

    @Override
    public List<GroupIndicatorDo> getGroupIndicators(String typeId) {
        List<GroupIndicatorDo> groupIndicatorDos = supportService.getGroupIndicators(typeId);
        return toMonitorModelMapper.toMonitorGroupIndicators(groupIndicatorDos);
    }

    /**
     * Overload keyed by collection period instead of resource type; the period reaches the service
     * unchanged, with no range check here.
     */
    @Override
    public List<GroupIndicatorDo> getGroupIndicators(int period) {
        List<GroupIndicatorDo> groupIndicatorDos = supportService.getGroupIndicators(period);
        return toMonitorModelMapper.toMonitorGroupIndicators(groupIndicatorDos);
    }
}
