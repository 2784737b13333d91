/*
 * Matches resources to strategies. It asks StrategyServiceBuilder for the strategy services of the
 * distinct resource type ids and indexes them by type id. Each resource is then tested against
 * every service of its type, in the builder's order. Every match yields a StrategyMonitorInstance
 * carrying the resource together with that strategy's period, groups and indicators. A resource
 * can produce several instances or none, and the output follows the input resource order.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.model.StrategyMonitorAttr;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StrategyMatchService {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyMatchService.class);

    @Autowired
    private StrategyServiceBuilder strategyServiceBuilder;

    /**
     * 获得匹配策略的实例
     *
     * @param resources 资源
     * @return 实例列表
     */
    public List<StrategyMonitorInstance> getMatchedInstances(List<MonitorResource> resources) {
        // Distinct type ids, so the builder receives each type once however many resources share
        // it.
        List<String> resourceTypeIds = getTypeIds(resources);
        Map<String, List<StrategyService>> resTypeToServices = getStrategyServices(resourceTypeIds);

        List<StrategyMonitorInstance> matchedInstances = new LinkedList<>();
        for (MonitorResource resource : resources) {
            String resTypeId = resource.getTypeId();
            // This is null when the builder returned no service for the type; getMatchedInstance
            // handles that case.
            List<StrategyService> strategyServices = resTypeToServices.get(resTypeId);
            List<StrategyMonitorInstance> matchedInstance = getMatchedInstance(resource, strategyServices);
            matchedInstances.addAll(matchedInstance);
            LOGGER.debug("get matched instance.{}", matchedInstance);
        }
        return matchedInstances;
    }

    /**
     * Services are grouped by their own getResTypeId, keeping the builder's order within each
     * type.
     */
    private Map<String, List<StrategyService>> getStrategyServices(List<String> resourceTypeIds) {
        List<StrategyService> strategyServices = strategyServiceBuilder.buildStrategyServices(resourceTypeIds);
        Map<String, List<StrategyService>> resTypeToServices = new HashMap<>();
        for (StrategyService strategyService : strategyServices) {
            String resTypeId = strategyService.getResTypeId();
            if (!resTypeToServices.containsKey(resTypeId)) {
                resTypeToServices.put(resTypeId, new LinkedList<>());
            }
            resTypeToServices.get(resTypeId).add(strategyService);
        }
        return resTypeToServices;
    }

    /**
     * distinct keeps the first occurrence of each type id, so the input order is preserved.
     */
    private List<String> getTypeIds(List<MonitorResource> resources) {
        List<String> typeIds = new LinkedList<>();
        for (MonitorResource resource : resources) {
            typeIds.add(resource.getTypeId());
        }
        return typeIds.stream().distinct().collect(Collectors.toList());
    }

    private List<StrategyMonitorInstance> getMatchedInstance(MonitorResource resource,
        List<StrategyService> strategyServices) {
        LOGGER.debug("get matched instance. {} {}", resource, strategyServices);
        // The immutable empty list is only read by the caller's addAll, so returning it is enough.
        if (strategyServices == null || strategyServices.isEmpty()) {
            LOGGER.info("no strategy for type {}, for resource {} ", resource.getTypeId(), resource.getId());
            return Collections.emptyList();
        }

        List<StrategyMonitorAttr> monitorAttrs = getMatchMonitorAttrs(resource, strategyServices);
        List<StrategyMonitorInstance> matchedInstances = new LinkedList<>();
        // One instance per matching strategy; the resource object itself is shared by all of them.
        for (StrategyMonitorAttr attr : monitorAttrs) {
            matchedInstances.add(
                new StrategyMonitorInstance(resource, attr.getPeriod(), attr.getGroups(), attr.getIndicators()));
        }
        return matchedInstances;
    }

    /**
     * Strategies are tested in list order and all matches are kept; StrategyService.match returns
     * false when no filter service is set.
     */
    private List<StrategyMonitorAttr> getMatchMonitorAttrs(MonitorResource resource,
        List<StrategyService> strategyServices) {
        List<StrategyMonitorAttr> monitorAttrs = new LinkedList<>();
        for (StrategyService strategyService : strategyServices) {
            if (strategyService.match(resource)) {
                monitorAttrs.add(strategyService.getStrategyMonitorAttr());
            }
        }
        return monitorAttrs;
    }
}
