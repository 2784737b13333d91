/*
 * Expands the strategy-matched instances into one collection instance per module. For each
 * strategy instance, it builds a map from group to indicators out of auto-filled groups (every
 * indicator supportService lists for the group) and manually chosen indicators. It asks
 * supportService which modules support each group and creates one ResourceMonitorInstance per
 * module, holding only that module's groups. Finally, instances with equal resource id, type id,
 * period and module id are merged into one. Their group maps are combined with the same rule: a
 * group's first indicator set is taken whole, and later sets intersect it.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;
import com.huawei.nce.pm.auto.support.SupportService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StrategyDataParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyDataParser.class);

    /**
     * Index of the grouped instance whose resource, module and period are copied into the merged
     * result.
     */
    private static final int FIRST_INDEX = 0;

    @Autowired
    private SupportService supportService;

    /**
     * 规则解析，由实例Data Set解析成资源采集实例Data Set
     *
     * @param strategyInstances 策略匹配实例
     * @return 规则解析后的实例
     */
    public List<ResourceMonitorInstance> parserMonitorData(List<StrategyMonitorInstance> strategyInstances) {
        LOGGER.info("[main]Enter parserMonitorData.");
        // Expansion must come first, because merging groups by module id, which exists only after
        // expansion.
        List<ResourceMonitorInstance> tmpInstanceDataSets = completeInstancesInformation(strategyInstances);
        List<ResourceMonitorInstance> instanceDataSets = mergeInstanceIndicators(tmpInstanceDataSets);

        LOGGER.info("[main]Quite parserMonitorData.");
        return instanceDataSets;
    }

    /**
     * Result order follows HashMap iteration over the keys, not the input order.
     */
    private List<ResourceMonitorInstance> mergeInstanceIndicators(List<ResourceMonitorInstance> tmpInstanceDataSets) {
        Map<String, List<ResourceMonitorInstance>> keyToInstances = groupInstancesByKey(tmpInstanceDataSets);
        List<ResourceMonitorInstance> instanceDataSets = new LinkedList<>();
        keyToInstances.forEach((key, instances) -> {
            if (instances == null || instances.isEmpty()) {
                return;
            }
            ResourceMonitorInstance instanceDataSet = doMergeIndicators(instances);
            instanceDataSets.add(instanceDataSet);
            LOGGER.debug("get instance data set.{}", instanceDataSet);
        });

        return instanceDataSets;
    }

    private Map<String, List<ResourceMonitorInstance>> groupInstancesByKey(
        List<ResourceMonitorInstance> instanceDataSets) {
        Map<String, List<ResourceMonitorInstance>> keyToInstances = new HashMap<>();
        for (ResourceMonitorInstance tmpInstanceDataSet : instanceDataSets) {
            List<ResourceMonitorInstance> tmpInstanceDataSetList =
                getListInitializationOrNot(keyToInstances, getInstanceKey(tmpInstanceDataSet));
            tmpInstanceDataSetList.add(tmpInstanceDataSet);
        }
        return keyToInstances;
    }

    /**
     * A new map is built, so the instances' own sets are not modified. Example: g1={a,b} then
     * g1={b,c} gives g1={b}. An emptied set counts as unset, so {a},{b},{c} gives {a}, then {},
     * then {c}.
     */
    private ResourceMonitorInstance doMergeIndicators(List<ResourceMonitorInstance> instances) {
        Map<String, Set<String>> groupToIndicators = new HashMap<>();
        for (ResourceMonitorInstance instance : instances) {
            mergeIndicators(groupToIndicators, instance.getIndicatorGroupToIndicators());
        }
        ResourceMonitorInstance resultInstance = new ResourceMonitorInstance();
        // The key includes resource id, type id, period and module id, so these agree across the
        // group. Any other resource fields come from the first instance only.
        ResourceMonitorInstance tmpInstance = instances.get(FIRST_INDEX);

        resultInstance.setResource(tmpInstance.getResource());
        resultInstance.setModuleId(tmpInstance.getModuleId());
        resultInstance.setPeriod(tmpInstance.getPeriod());
        resultInstance.setIndicatorGroupToIndicators(groupToIndicators);
        return resultInstance;
    }

    /**
     * Example: resource id r1, type t1, period 300 and module m1 give the key r1.t1.300.m1.
     */
    private String getInstanceKey(ResourceMonitorInstance tmpInstanceDataSet) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tmpInstanceDataSet.getResource().getId()).append('.').append(
            tmpInstanceDataSet.getResource().getTypeId()).append('.').append(tmpInstanceDataSet.getPeriod()).append(
            '.').append(tmpInstanceDataSet.getModuleId());
        return stringBuilder.toString();
    }

    private List<ResourceMonitorInstance> completeInstancesInformation(
        List<StrategyMonitorInstance> strategyInstances) {
        List<ResourceMonitorInstance> resourceInstances = new LinkedList<>();
        for (StrategyMonitorInstance strategyInstance : strategyInstances) {
            List<ResourceMonitorInstance> tmpMonitorInstances = getResourceMonitorInstances(strategyInstance);
            resourceInstances.addAll(tmpMonitorInstances);
        }
        return resourceInstances;
    }

    /**
     * Example: auto g1={a,b}, manual g1:b and g2:c give {g1:{b}, g2:{c}}. If g1 is supported by m1
     * and m2, and g2 by m1, the result is m1 with g1 and g2, and m2 with g1.
     */
    private List<ResourceMonitorInstance> getResourceMonitorInstances(StrategyMonitorInstance strategyInstance) {
        Map<String, Set<String>> allGroupToIndicators = getUniIndicators(strategyInstance);
        Map<String, Set<String>> moduleToGroups = getModulesByGroup(allGroupToIndicators);

        List<ResourceMonitorInstance> resourceInstances = new LinkedList<>();
        moduleToGroups.forEach((moduleId, moduleGroups) -> {
            ResourceMonitorInstance resourceMonitorInstance =
                getMonitorInstanceDataSet(strategyInstance, allGroupToIndicators, moduleId, moduleGroups);
            resourceInstances.add(resourceMonitorInstance);
        });
        return resourceInstances;
    }

    /**
     * The map stores the same Set objects as allGroupToIndicators, so instances for different
     * modules of one strategy instance share these sets.
     */
    private ResourceMonitorInstance getMonitorInstanceDataSet(StrategyMonitorInstance strategyInstance,
        Map<String, Set<String>> allGroupToIndicators, String moduleId, Set<String> groups) {
        Map<String, Set<String>> groupToIndicators = new HashMap<>();
        for (String group : groups) {
            groupToIndicators.put(group, allGroupToIndicators.get(group));
        }
        return new ResourceMonitorInstance(strategyInstance.getResource(), moduleId,
            strategyInstance.getPeriod(), groupToIndicators);
    }

    /**
     * A group for which supportService returns null or no module is dropped, so its indicators are
     * never collected.
     */
    private Map<String, Set<String>> getModulesByGroup(Map<String, Set<String>> uniGroupToIndicators) {
        Map<String, Set<String>> moduleToGroups = new HashMap<>();
        uniGroupToIndicators.forEach((groupId, indicators) -> {
            List<String> moduleIds = supportService.getSupportModule(groupId);
            if (moduleIds == null || moduleIds.isEmpty()) {
                return;
            }
            for (String moduleId : moduleIds) {
                getSetInitializationOrNot(moduleToGroups, moduleId).add(groupId);
            }
        });
        return moduleToGroups;
    }

    /**
     * The manual map is the destination. A group present in both maps keeps only its manual
     * indicators that are also among the auto-filled ones, and a group found in only one map is
     * kept whole.
     */
    private Map<String, Set<String>> getUniIndicators(StrategyMonitorInstance strategyInstance) {
        Map<String, Set<String>> autoGroupToIndicators = getAutoFilledIndicators(strategyInstance.getGroups());
        Map<String, Set<String>> manualGroupToIndicators = getManualIndicators(strategyInstance.getIndicators());
        return mergeIndicators(manualGroupToIndicators, autoGroupToIndicators);
    }

    /**
     * Mutates and returns the destination map. For each source group, an absent or empty
     * destination set receives all source indicators, and a non-empty one is reduced to the
     * intersection.
     */
    private Map<String, Set<String>> mergeIndicators(Map<String, Set<String>> destGroupToIndicators,
        Map<String, Set<String>> sourceGroupToIndicators) {
        sourceGroupToIndicators.forEach((groupId, indicators) -> {
            Set<String> destIndicators = getSetInitializationOrNot(destGroupToIndicators, groupId);
            if (destIndicators.isEmpty()) {
                destIndicators.addAll(indicators);
            } else {
                destIndicators.retainAll(indicators);
            }
        });
        return destGroupToIndicators;
    }

    /**
     * Indicators are grouped by their own group id; repeated ids collapse in the set.
     */
    private Map<String, Set<String>> getManualIndicators(List<TemplateIndicator> indicators) {
        Map<String, Set<String>> groupToIndicators = new HashMap<>();
        if (indicators == null || indicators.isEmpty()) {
            return groupToIndicators;
        }
        for (TemplateIndicator indicator : indicators) {
            Set<String> indicatorList = getSetInitializationOrNot(groupToIndicators, indicator.getGroupId());
            indicatorList.add(indicator.getId());
        }
        return groupToIndicators;
    }

    /**
     * Creates and stores an empty set on first use of a key, so callers can add to the returned
     * set directly.
     */
    private Set<String> getSetInitializationOrNot(Map<String, Set<String>> map, String key) {
        if (!map.containsKey(key)) {
            map.put(key, new HashSet<>());
        }

        return map.get(key);
    }

    /**
     * Creates and stores an empty list on first use of a key, so callers can append to the
     * returned list directly.
     */
    private List<ResourceMonitorInstance> getListInitializationOrNot(
        Map<String, List<ResourceMonitorInstance>> map, String key) {
        if (!map.containsKey(key)) {
            map.put(key, new LinkedList<>());
        }

        return map.get(key);
    }

    /**
     * If supportService returns null for a group, the group is skipped. An empty list still
     * creates an empty set, which mergeIndicators later treats as unset.
     */
    private Map<String, Set<String>> getAutoFilledIndicators(List<TemplateIndicatorGroup> groups) {
        Map<String, Set<String>> groupToIndicators = new HashMap<>();
        if (groups == null || groups.isEmpty()) {
            return groupToIndicators;
        }

        for (TemplateIndicatorGroup group : groups) {
            String groupId = group.getId();
            List<String> indicators = supportService.getIndicatorsByGroup(groupId);
            if (indicators == null) {
                continue;
            }
            Set<String> indicatorSets = getSetInitializationOrNot(groupToIndicators, groupId);
            indicatorSets.addAll(indicators);
        }

        return groupToIndicators;
    }
}
