/*
 * Assembles a fixed preset strategy template in code, with a set ID and name and two monitor
 * types, ONU then OLT. Each monitor type gets one strategy with period DEFAULT_PERIOD, a filter
 * holding two rules, and two indicator groups: a manual one listing three indicators and an "all"
 * one listing none. The helpers build new objects on every call, so the two monitor types share no
 * strategy, filter, rule or group instances. The class is a static utility and cannot be
 * instantiated.
 */
package com.huawei.nce.pm.init.accept;

import com.huawei.nce.pm.auto.strategy.accept.PresetFilterRule;
import com.huawei.nce.pm.auto.strategy.accept.PresetIndicatorGroup;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorFilter;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorStrategy;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorType;
import com.huawei.nce.pm.auto.strategy.accept.PresetStrategyTemplate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * used to generate accept strategy templates.
 *
 */
public final class PresetTemplateBuilder {
    /**
     * Period given to every preset strategy; both monitor types receive the same value.
     */
    private static final int DEFAULT_PERIOD = 900;

    /**
     * Private so the class is used only through the static buildTemplate.
     */
    private PresetTemplateBuilder() {

    }

    /**
     * build template.
     *
     * @return accept template
     */
    public static PresetStrategyTemplate buildTemplate() {
        PresetStrategyTemplate acceptStrategyTemplate = new PresetStrategyTemplate();
        acceptStrategyTemplate.setMonitorTypes(getMonitorTypeDefines());
        acceptStrategyTemplate.setId("AccessInsight.ebo.2.0");
        acceptStrategyTemplate.setName("AccessInsight.ebo.2.0.template.name");
        return acceptStrategyTemplate;
    }

    private static List<PresetMonitorType> getMonitorTypeDefines() {
        List<PresetMonitorType> presetMonitorTypes = new LinkedList<>();
        // The LinkedList keeps ONU before OLT in the template.
        presetMonitorTypes.add(buildPresetMonitorType("ONU"));
        presetMonitorTypes.add(buildPresetMonitorType("OLT"));
        return presetMonitorTypes;
    }

    private static PresetMonitorType buildPresetMonitorType(String typeId) {
        PresetMonitorType monitorTypeDefine = new PresetMonitorType();
        monitorTypeDefine.setId(typeId);
        // Called once per monitor type, so each type gets its own new strategy list and objects.
        monitorTypeDefine.setStrategies(getStrategyDefines());
        return monitorTypeDefine;
    }

    private static List<PresetMonitorStrategy> getStrategyDefines() {
        PresetMonitorStrategy monitorStrategyDefine = new PresetMonitorStrategy();
        PresetMonitorFilter monitorFilterDefine = new PresetMonitorFilter();
        // Only the filter rules are set on the filter; its other properties keep their defaults.
        monitorFilterDefine.setFilterRules(getPresetFilterRules());
        monitorStrategyDefine.setMonitorFilter(monitorFilterDefine);
        monitorStrategyDefine.setPeriod(DEFAULT_PERIOD);
        monitorStrategyDefine.setIndicatorGroups(getPresetIndicatorGroups());
        List<PresetMonitorStrategy> strategies = new ArrayList<>();
        strategies.add(monitorStrategyDefine);
        return strategies;
    }

    private static List<PresetIndicatorGroup> getPresetIndicatorGroups() {
        PresetIndicatorGroup indicatorGroup = new PresetIndicatorGroup();
        indicatorGroup.setId("snmp-id");
        // Manual mode is paired with an explicit indicator list. The "all" group below sets no
        // indicators.
        indicatorGroup.setSelectMode("manual");
        indicatorGroup.setIndicators(getIndicators());
        List<PresetIndicatorGroup> indicatorGroups = new LinkedList<>();
        indicatorGroups.add(indicatorGroup);
        // A new instance is created rather than reusing the first, which stays in the list
        // unchanged.
        indicatorGroup = new PresetIndicatorGroup();
        indicatorGroup.setId("telemetry-id");
        indicatorGroup.setSelectMode("all");
        // Indicators are never set on this group, so they keep whatever default
        // PresetIndicatorGroup gives them.
        indicatorGroups.add(indicatorGroup);
        return indicatorGroups;
    }

    private static List<String> getIndicators() {
        List<String> indicators = new LinkedList<>();
        indicators.add("i1001");
        indicators.add("i1002");
        indicators.add("i1003");
        return indicators;
    }

    private static List<PresetFilterRule> getPresetFilterRules() {
        List<PresetFilterRule> filterRules = new LinkedList<>();
        PresetFilterRule filterRule = new PresetFilterRule();
        filterRule.setFieldName("filter.networkElement.name");
        // Both rules use the same condition string, spaces included, stored verbatim.
        filterRule.setFilterCondition(" *. ");
        filterRules.add(filterRule);
        // A fresh rule object is created so the first rule already in the list is not overwritten.
        filterRule = new PresetFilterRule();
        filterRule.setFieldName("filter.subnet");
        filterRule.setFilterCondition(" *. ");
        filterRules.add(filterRule);
        return filterRules;
    }
}
