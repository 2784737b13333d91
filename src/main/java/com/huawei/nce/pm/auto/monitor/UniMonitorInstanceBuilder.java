/*
 * Turns each ResourceMonitorInstance into a flat UniMonitorInstance. Identity fields come from its
 * MonitorResource, and the period, module id and indicator-group map come from the instance
 * itself. Results are kept in a LinkedList in input order.
 */
package com.huawei.nce.pm.auto.monitor;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.strategy.service.ResourceMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorInstance;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * uni monitor instance builder.
 */
public class UniMonitorInstanceBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(UniMonitorInstanceBuilder.class);

    /**
     * build uni monitor instance.
     *
     * @param instanceDataSets input instance data
     * @return instance data
     */
    public List<UniMonitorInstance> buildUniMonitorInstances(List<ResourceMonitorInstance> instanceDataSets) {
        List<UniMonitorInstance> uniMonitorInstances = new LinkedList<>();
        // A null list fails with NullPointerException. An empty list gives an empty result, which
        // UniMonitorInstanceService.createInstances then rejects.
        for (ResourceMonitorInstance instanceDataSet : instanceDataSets) {
            UniMonitorInstance uniMonitorInstance = getUniMonitorInstance(instanceDataSet);
            uniMonitorInstances.add(uniMonitorInstance);
            LOGGER.debug("get UniMonitor Instance.{}", uniMonitorInstance);
        }
        return uniMonitorInstances;
    }

    private UniMonitorInstance getUniMonitorInstance(ResourceMonitorInstance instanceDataSet) {
        UniMonitorInstance instance = new UniMonitorInstance();
        // The resource must be non-null, or the first setter call below throws
        // NullPointerException.
        MonitorResource monitorResource = instanceDataSet.getResource();
        instance.setResId(monitorResource.getId());
        instance.setNeTypeId(monitorResource.getNeTypeId());
        // The resource's address field is stored as the device IP.
        instance.setDeviceIp(monitorResource.getAddress());
        instance.setNeId(monitorResource.getNeId());
        instance.setResTypeId(monitorResource.getTypeId());
        instance.setPeriod(instanceDataSet.getPeriod());
        instance.setModuleId(instanceDataSet.getModuleId());
        // This map later forms part of the grouping key in UniMonitorInstanceService, next to the
        // module id and resource type id.
        instance.setIndicatorGroups(instanceDataSet.getIndicatorGroupToIndicators());
        return instance;
    }

}
