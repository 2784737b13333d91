/*
 * Filters the resource monitor instances by passing the list through a fixed chain of filter
 * beans, first the support filter and then the telemetry priority filter. Each filter receives the
 * list returned by the previous one, and the last filter's output is returned. With no instances,
 * the filters still run on the empty list.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.monitor.filter.MonitorInstanceFilter;
import com.huawei.nce.pm.auto.monitor.filter.SupportFilter;
import com.huawei.nce.pm.auto.monitor.filter.TelemetryPriorityFilter;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InstanceFilterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceFilterService.class);

    @Autowired
    private SupportFilter supportFilter;

    @Autowired
    private TelemetryPriorityFilter telemetryPriorityFilter;

    public List<ResourceMonitorInstance> filterInstances(List<ResourceMonitorInstance> instanceDataSets) {
        LOGGER.info("[main]Enter filterInstances.");
        // A new chain is built on each call, but it always holds the same two injected filters in
        // the same order.
        List<MonitorInstanceFilter> filters = getMonitorInstanceFilters();

        // The chain starts from the caller's list itself; whether it is changed depends on the
        // filters.
        List<ResourceMonitorInstance> resultInstances = instanceDataSets;
        for (MonitorInstanceFilter filter : filters) {
            resultInstances = filter.filter(resultInstances);
        }
        resultInstances.forEach((instance) -> LOGGER.debug("get filtered instance Data Set {}", instance));
        LOGGER.info("[main]Quite filterInstances.");
        return resultInstances;
    }

    /**
     * The order here is the order in which the filters are applied, so reordering these adds
     * changes which filter sees the other's output.
     */
    private List<MonitorInstanceFilter> getMonitorInstanceFilters() {
        List<MonitorInstanceFilter> filters = new LinkedList<>();
        filters.add(supportFilter);
        filters.add(telemetryPriorityFilter);

        return filters;
    }
}
