/*
 * Keeps one monitoring module per resource, preferring telemetry. getModules groups the instances'
 * module ids by resource id in input order. getPriorityModule then picks one module per resource
 * through telemetryPriority. filter keeps only the instances whose module id equals the module
 * chosen for their resource, preserving input order. For example, resource R with instances
 * [legacy, telemetry] keeps only the telemetry one, and [legacy, legacy] keeps both.
 */
package com.huawei.nce.pm.auto.monitor.filter;

import com.huawei.nce.pm.auto.strategy.service.ResourceMonitorInstance;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * telemetry 优先过滤器
 */
@Component
public class TelemetryPriorityFilter implements MonitorInstanceFilter {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryPriorityFilter.class);
    private static final int FIRST_INDEX = 0;
    private static final int SINGLE_ELEMENT = 1;

    @Override
    public List<ResourceMonitorInstance> filter(List<ResourceMonitorInstance> monitorInstances) {
        Map<String, String> resourceToModule = getPriorityModule(monitorInstances);
        return monitorInstances.stream()
                .filter(instance -> isPriority(instance, resourceToModule))
                .collect(Collectors.toList());
    }

    private boolean isPriority(ResourceMonitorInstance instance, Map<String, String> resourceToModule) {
        // The lookup always finds an entry, because getPriorityModule was built from the same list
        // and so holds every resource id in it.
        String moduleId = resourceToModule.get(instance.getResource().getId());
        boolean isPriority = moduleId.equals(instance.getModuleId());
        if (!isPriority) {
            LOGGER.debug("Non priority instance.{}", instance);
        }
        return isPriority;
    }

    private Map<String, String> getPriorityModule(List<ResourceMonitorInstance> instanceDataSets) {
        Map<String, List<String>> resourceToModules = getModules(instanceDataSets);
        Map<String, String> resourceToModule = new HashMap<>();
        resourceToModules.forEach((resId, modules) -> telemetryPriority(resourceToModule, resId, modules));
        return resourceToModule;
    }

    /**
     * Duplicate module ids are kept, so the list length counts instances, not distinct modules.
     * Resources whose id is still the default "" fall into one group.
     */
    private Map<String, List<String>> getModules(List<ResourceMonitorInstance> instanceDataSets) {
        Map<String, List<String>> resourceToModules = new HashMap<>();
        for (ResourceMonitorInstance instanceData : instanceDataSets) {
            String resourceId = instanceData.getResource().getId();
            if (!resourceToModules.containsKey(resourceId)) {
                resourceToModules.put(resourceId, new LinkedList<>());
            }
            resourceToModules.get(resourceId).add(instanceData.getModuleId());
        }
        return resourceToModules;
    }

    private void telemetryPriority(Map<String, String> resourceToModule, String resId, List<String> modules) {
        // With one entry, that module wins. With several, "access.insight.telemetry" wins if any
        // instance has it; otherwise the first module seen wins.
        if (modules.size() == SINGLE_ELEMENT) {
            resourceToModule.put(resId, modules.get(FIRST_INDEX));
        } else if (modules.contains("access.insight.telemetry")) {
            resourceToModule.put(resId, "access.insight.telemetry");
        } else {
            resourceToModule.put(resId, modules.get(FIRST_INDEX));
        }
    }
}
