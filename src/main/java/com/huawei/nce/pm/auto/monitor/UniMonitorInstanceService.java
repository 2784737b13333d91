/*
 * Creates monitor instances in batches through module-specific adaptors. Instances are grouped by
 * module id, resource type id and indicator-group map, and each group becomes one adaptor call.
 * That call carries one shared MonitorParam and one MonitorResourceParam per instance. A failing
 * group is logged and does not stop the others, while null or empty input throws before any
 * grouping.
 */
package com.huawei.nce.pm.auto.monitor;

import com.huawei.nce.pm.auto.monitor.adaptor.MonitorAdaptor;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorAdaptors;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorParam;
import com.huawei.nce.pm.auto.monitor.adaptor.MonitorResourceParam;
import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.pm.model.UniMonitorInstance;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * uni monitor instance service.
 */
public class UniMonitorInstanceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(UniMonitorInstanceService.class);

    /**
     * create instance.
     *
     * @param uniMonitorInstances input instance
     * @throws MonitorException exception
     */
    public void createInstances(List<UniMonitorInstance> uniMonitorInstances) throws MonitorException {
        // This exception travels up to AutoMonitorService.run, which logs it.
        if (uniMonitorInstances == null || uniMonitorInstances.isEmpty()) {
            LOGGER.error("[createInstances] uniMonitorInstances size equals 0.");
            throw new MonitorException("monitor.null.input", "input instances is null.");
        }

        // 1、分组
        Map<UniMonitorInstanceGroup, List<UniMonitorInstance>> groupToInstances =
                groupMonitorInstances(uniMonitorInstances);
        // 2、创建实例
        groupToInstances.forEach((group, instances) -> {
            try {
                String moduleId = getModuleId(instances);
                doCreateInstances(moduleId, instances);
            } catch (MonitorException e) {
                LOGGER.error("create instances failed.", e);
            }
        });
    }

    private String getModuleId(List<UniMonitorInstance> instances) throws MonitorException {
        if (instances == null || instances.isEmpty()) {
            throw new MonitorException("monitor.null.input", "instance is null");
        }
        // Every instance in a group has the same module id, because the module id is part of the
        // group key, so the first one is enough.
        return instances.get(0).getModuleId();
    }

    private Map<UniMonitorInstanceGroup, List<UniMonitorInstance>> groupMonitorInstances(
            List<UniMonitorInstance> uniMonitorInstances) {
        Map<UniMonitorInstanceGroup, List<UniMonitorInstance>> groupToInstances = new HashMap<>();
        for (UniMonitorInstance instance : uniMonitorInstances) {
            // Two instances with equal module, type and indicator-map contents share a group. For
            // example, two type-A resources in module M, each with {g1:[i1]}, make one group and
            // one adaptor call with two resource params.
            UniMonitorInstanceGroup instanceGroup = new UniMonitorInstanceGroup(
                    instance.getModuleId(), instance.getResTypeId(), instance.getIndicatorGroups());
            if (!groupToInstances.containsKey(instanceGroup)) {
                groupToInstances.put(instanceGroup, new LinkedList<>());
            }
            groupToInstances.get(instanceGroup).add(instance);
        }
        return groupToInstances;
    }

    private void doCreateInstances(String moduleId, List<UniMonitorInstance> instances) throws MonitorException {
        // The adaptor is looked up by module id. An unknown module throws, and the loop in
        // createInstances catches and logs that for this group alone.
        MonitorAdaptor adaptor = MonitorAdaptors.getAdaptor(moduleId);
        if (adaptor == null) {
            throw new MonitorException("monitor.null.input", "unknown module " + moduleId);
        }
        if (instances == null || instances.isEmpty()) {
            throw new MonitorException("monitor.null.input", "input instances is null ");
        }
        MonitorParam monitorParam = getMonitorParam(instances);
        List<MonitorResourceParam> resourceParams = getMonitorResourceParams(instances);
        adaptor.createInstances(monitorParam, resourceParams);
    }

    private MonitorParam getMonitorParam(List<UniMonitorInstance> instances) {
        MonitorParam monitorParam = new MonitorParam();
        monitorParam.setResTypeId(getResTypeId(instances));
        monitorParam.setGroupToIndicators(getGroupAndIndicators(instances));
        return monitorParam;
    }

    private List<MonitorResourceParam> getMonitorResourceParams(List<UniMonitorInstance> instances) {
        List<MonitorResourceParam> resourceParams = new LinkedList<>();
        for (UniMonitorInstance instance : instances) {
            MonitorResourceParam resourceParam = new MonitorResourceParam();
            resourceParam.setResId(instance.getResId());
            // The resource id is used both as the resource id and as the uuid.
            resourceParam.setUuid(instance.getResId());
            // The period is cast to long as the parameter requires.
            resourceParam.setPeriod((long) instance.getPeriod());
            resourceParam.setAddress(instance.getDeviceIp());
            resourceParam.setNeId(instance.getNeId());
            // The show-name field receives the NE type id.
            resourceParam.setNeShowName(instance.getNeTypeId());
            resourceParams.add(resourceParam);
        }
        return resourceParams;
    }

    private Map<String, Set<String>> getGroupAndIndicators(List<UniMonitorInstance> instances) {
        // The indicator map is part of the group key, so the first instance's map stands for the
        // whole group.
        return instances.get(0).getIndicatorGroups();
    }

    private String getResTypeId(List<UniMonitorInstance> instances) {
        // The method returns the last instance's type id, which equals every other one in the
        // group. The empty default is returned only for an empty list, and doCreateInstances
        // excludes that case.
        String typeId = "";
        for (UniMonitorInstance instance : instances) {
            typeId = instance.getResTypeId();
        }
        return typeId;
    }
}
