/*
 * Builds one StrategyService for each active strategy of the active monitor template whose
 * resource type is among the requested IDs. The template's strategy IDs drive bulk loads of
 * strategies, indicator groups, resource filters, indicators and filter rules from
 * StrategyTemplateService. The child records are then grouped into maps keyed by strategy ID
 * (filter rules by filter ID) and joined per strategy. No state is kept between calls; every
 * result comes from the injected service at call time.
 */
package com.huawei.nce.pm.auto.strategy.service;

import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.auto.strategy.filter.ResourceFilterService;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;
import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * StrategyServiceBuilder
 *
 */
@Component
public class StrategyServiceBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyServiceBuilder.class);

    @Autowired
    private StrategyTemplateService strategyTemplateService;

    public List<StrategyService> buildStrategyServices(List<String> resourceTypeIds) {
        // resourceTypeIds must not be null, because toString is called on it before any check.
        LOGGER.warn("[buildStrategyServices]:{}", resourceTypeIds.toString());
        List<StrategyService> strategyServices = new LinkedList<>();
        MonitorTemplate template = strategyTemplateService.getActiveTemplate();
        // With no active template the caller gets an empty list rather than null, and no further
        // lookups are made.
        if (template == null) {
            LOGGER.warn("[buildStrategyServices]:active template not exist");
            return strategyServices;
        }
        String templateId = template.getId();
        List<String> strategyIds = strategyTemplateService.getStrategyIdsFromIndex(templateId);

        // Only this list decides which services are built. The lookups below use all of the
        // template's strategy IDs, so records belonging to strategies excluded here are loaded but
        // never read.
        List<TemplateMonitorStrategy> templateMonitorStrategyList =
                strategyTemplateService.getActiveStrategiesByIdsAndResIds(strategyIds, resourceTypeIds);

        List<TemplateIndicatorGroup> indicatorGroups =
                strategyTemplateService.getIndicatorGroups(strategyIds);
        List<TemplateResourceFilter> resFilters = strategyTemplateService.getResFilters(strategyIds);
        List<TemplateIndicator> indicators = strategyTemplateService.getIndicatorsByStrategyId(strategyIds);
        List<TemplateFilterRule> filterRules = strategyTemplateService.getFilterRulesByStrategyId(strategyIds);

        // Keyed by strategy ID, so the loop below can find each strategy's filter with a single
        // lookup.
        Map<String, ResourceFilterService> filterServiceMap = buildResFilterServiceMap(resFilters, filterRules);

        Map<String, List<TemplateIndicatorGroup>> groupMap = buildGroupMap(indicatorGroups);
        Map<String, List<TemplateIndicator>> indicatorMap = buildIndicatorMap(indicators);


        for (TemplateMonitorStrategy strategy : templateMonitorStrategyList) {
            String strategyId = strategy.getId();

            // Each of these three lookups returns null when the strategy has no matching filter,
            // groups or indicators. Those nulls go into the StrategyService constructor unchanged.
            ResourceFilterService filterService = filterServiceMap.get(strategyId);
            List<TemplateIndicatorGroup> innerGroups = groupMap.get(strategyId);
            List<TemplateIndicator> innerIndicators = indicatorMap.get(strategyId);


            StrategyService strategyService = new StrategyService(filterService,
                    strategy.getPeriod(), strategy.getResourceTypeId(), innerGroups, innerIndicators);
            strategyServices.add(strategyService);
        }
        return strategyServices;
    }

    /**
     * Creates one ResourceFilterService per filter, giving it the rules whose filter ID equals the
     * filter's ID, or null if it has none. The map is keyed by the filter's strategy ID. If two
     * filters share a strategy, the later one in the list replaces the earlier.
     */
    private Map<String, ResourceFilterService> buildResFilterServiceMap(
            List<TemplateResourceFilter> resFilters,
            List<TemplateFilterRule> filterRules) {
        Map<String, ResourceFilterService> filterServiceMap = new HashMap<>();

        Map<String, List<TemplateFilterRule>> filterRuleMap = buildFilterRuleMap(filterRules);

        for (TemplateResourceFilter resFilter : resFilters) {
            ResourceFilterService filterService =
                    new ResourceFilterService(resFilter, filterRuleMap.get(resFilter.getId()));
            filterServiceMap.put(resFilter.getStrategyId(), filterService);
        }
        return filterServiceMap;
    }

    /**
     * Groups rules by filter ID and keeps input order inside each list. Example: rules r1, r2, r3
     * with filter IDs A, B, A give {A: [r1, r3], B: [r2]}.
     */
    private Map<String, List<TemplateFilterRule>> buildFilterRuleMap(
            List<TemplateFilterRule> filterRules) {
        Map<String, List<TemplateFilterRule>> filterRuleMap = new HashMap<>();
        for (TemplateFilterRule rule : filterRules) {
            if (!filterRuleMap.containsKey(rule.getFilterId())) {
                filterRuleMap.put(rule.getFilterId(), new ArrayList<>());
            }
            filterRuleMap.get(rule.getFilterId()).add(rule);
        }
        return filterRuleMap;
    }

    /**
     * Same grouping pattern, keyed by strategy ID. Groups of one strategy stay in the order the
     * service returned them.
     */
    private Map<String, List<TemplateIndicatorGroup>> buildGroupMap(
            List<TemplateIndicatorGroup> indicatorGroups) {
        Map<String, List<TemplateIndicatorGroup>> groupMap = new HashMap<>();
        for (TemplateIndicatorGroup group : indicatorGroups) {
            if (!groupMap.containsKey(group.getStrategyId())) {
                groupMap.put(group.getStrategyId(), new ArrayList<>());
            }
            groupMap.get(group.getStrategyId()).add(group);
        }
        return groupMap;
    }

    /**
     * Same grouping pattern for indicators, keyed by strategy ID with input order kept per list.
     */
    private Map<String, List<TemplateIndicator>> buildIndicatorMap(
            List<TemplateIndicator> indicators) {
        Map<String, List<TemplateIndicator>> indicatorMap = new HashMap<>();
        for (TemplateIndicator indicator : indicators) {
            if (!indicatorMap.containsKey(indicator.getStrategyId())) {
                indicatorMap.put(indicator.getStrategyId(), new ArrayList<>());
            }
            indicatorMap.get(indicator.getStrategyId()).add(indicator);
        }
        return indicatorMap;
    }
}
