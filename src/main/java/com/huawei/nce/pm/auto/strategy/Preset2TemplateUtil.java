/*
 * Converts one preset strategy template into the flat row lists of a monitor template. It descends
 * from the template through its monitor types, strategies, resource filter, filter rules,
 * indicator groups and indicators. preset2TemplateUtil stores the template id and starts the
 * chain; each assemble method appends its rows to an instance list and calls the next level with
 * the parent ids. assembleMonitorTemplateIndex records, per strategy, which component kinds that
 * strategy has. The getters expose the lists only after that call, and because the lists are never
 * cleared, reusing an instance for a second template appends to the first template's rows.
 */
package com.huawei.nce.pm.auto.strategy;

import com.huawei.nce.pm.auto.strategy.accept.PresetFilterRule;
import com.huawei.nce.pm.auto.strategy.accept.PresetIndicatorGroup;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorFilter;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorStrategy;
import com.huawei.nce.pm.auto.strategy.accept.PresetMonitorType;
import com.huawei.nce.pm.auto.strategy.accept.PresetStrategyTemplate;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplateIndex;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;
import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceType;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 将预置模板 PresetStrategyTemplate 转成策略模板 MonitorTemplate <br/>
 *
 */
public class Preset2TemplateUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(Preset2TemplateUtil.class);

    /**
     * Set at the start of each conversion and stamped on the template, its resource types and
     * every index row.
     */
    private String templateId;

    private MonitorTemplate monitorTemplate;

    /**
     * Index rows, each unique by template id, type and component id.
     */
    private final List<MonitorTemplateIndex> monitorTemplateIndices = new LinkedList<>();

    private final List<TemplateResourceType> templateResourceTypes = new LinkedList<>();

    private final List<TemplateMonitorStrategy> templateMonitorStrategies = new LinkedList<>();

    private final List<TemplateResourceFilter> templateResourceFilters = new LinkedList<>();

    private final List<TemplateFilterRule> templateFilterRules = new LinkedList<>();

    private final List<TemplateIndicatorGroup> templateIndicatorGroups = new LinkedList<>();

    private final List<TemplateIndicator> templateIndicators = new LinkedList<>();

    /**
     * Entry point. active is applied to the template itself, while each strategy keeps the active
     * flag of its preset. It must run before any getter; otherwise monitorTemplate is null and the
     * lists are empty.
     */
    public void preset2TemplateUtil(PresetStrategyTemplate presetStrategyTemplate, int active) {
        LOGGER.warn("[preset2TemplateUtil] p2tUtil Start");
        this.templateId = presetStrategyTemplate.getId();
        this.assembleMonitorTemplate(presetStrategyTemplate, active);
    }

    private void assembleMonitorTemplateIndex(String type, String componentId) {
        // 去重
        for (MonitorTemplateIndex e : this.monitorTemplateIndices) {
            if (e.getTemplateId().equals(this.templateId) && e.getType().equals(type)
                    && e.getComponentId().equals(componentId)) {
                return;
            }
        }
        MonitorTemplateIndex monitorTemplateIndex = new MonitorTemplateIndex();
        monitorTemplateIndex.setTemplateId(this.templateId);
        monitorTemplateIndex.setType(type);
        monitorTemplateIndex.setComponentId(componentId);
        this.monitorTemplateIndices.add(monitorTemplateIndex);
    }

    private void assembleMonitorTemplate(PresetStrategyTemplate presetTemplateMonitor, int active) {
        this.monitorTemplate = new MonitorTemplate();
        this.monitorTemplate.setId(this.templateId);
        this.monitorTemplate.setName(presetTemplateMonitor.getName());
        this.monitorTemplate.setDescription(presetTemplateMonitor.getIdComment());
        // Every converted template gets type "preset" and group "DEFAULT"; its description comes
        // from the preset's id comment.
        this.monitorTemplate.setType("preset");
        this.monitorTemplate.setActive(active);
        this.monitorTemplate.setGroupName("DEFAULT");

        this.assembleTemplateResourceType(presetTemplateMonitor.getMonitorTypes());
    }

    private void assembleTemplateResourceType(List<PresetMonitorType> presetMonitorTypes) {
        // A template without monitor types still yields its MonitorTemplate, only with no child
        // rows.
        if (presetMonitorTypes == null || presetMonitorTypes.isEmpty()) {
            return;
        }

        for (PresetMonitorType e : presetMonitorTypes) {
            TemplateResourceType templateResourceType = new TemplateResourceType();
            String resourceTypeId = e.getId();
            // Resource type ids are taken from the preset, unlike strategy, filter and rule ids,
            // which are random UUIDs.
            templateResourceType.setId(resourceTypeId);
            templateResourceType.setName(e.getName());
            templateResourceType.setDescription(e.getIdComment());
            templateResourceType.setTemplateId(this.templateId);
            this.templateResourceTypes.add(templateResourceType);

            this.assembleTemplateMonitorStrategy(resourceTypeId, e.getStrategies());
        }
    }

    private void assembleTemplateMonitorStrategy(String resourceTypeId,
                                                 List<PresetMonitorStrategy> presetMonitorStrategies) {
        if (presetMonitorStrategies == null || presetMonitorStrategies.isEmpty()) {
            return;
        }

        for (PresetMonitorStrategy e : presetMonitorStrategies) {
            TemplateMonitorStrategy templateMonitorStrategy = new TemplateMonitorStrategy();
            // A fresh UUID per strategy, so converting the same preset twice gives different
            // strategy ids. This id is also the component id of every index row added beneath it.
            String strategyId = UUID.randomUUID().toString();
            templateMonitorStrategy.setId(strategyId);
            templateMonitorStrategy.setName(e.getName());
            templateMonitorStrategy.setDescription(e.getNameComment());
            templateMonitorStrategy.setPeriod(e.getPeriod());
            templateMonitorStrategy.setActive(e.getActive());
            templateMonitorStrategy.setResourceTypeId(resourceTypeId);
            this.templateMonitorStrategies.add(templateMonitorStrategy);

            // The strategy's own index row is added before those of its filter and indicator
            // groups, which fixes their order in the index list.
            this.assembleMonitorTemplateIndex("strategy", strategyId);
            this.assembleTemplateResourceFilter(strategyId, e.getMonitorFilter());
            this.assembleTemplateIndicatorGroup(strategyId, e.getIndicatorGroups());
        }
    }

    private void assembleTemplateResourceFilter(String strategyId, PresetMonitorFilter presetMonitorFilter) {
        TemplateResourceFilter templateResourceFilter = new TemplateResourceFilter();
        String id = UUID.randomUUID().toString();
        templateResourceFilter.setId(id);
        templateResourceFilter.setName(presetMonitorFilter.getName());
        templateResourceFilter.setDescription(presetMonitorFilter.getComment());
        templateResourceFilter.setType(presetMonitorFilter.getFilterMode());
        templateResourceFilter.setStrategyId(strategyId);
        this.templateResourceFilters.add(templateResourceFilter);

        // Every strategy gets a resource filter row and a "resource.filter" index, even when its
        // filter has no rules.
        this.assembleMonitorTemplateIndex("resource.filter", strategyId);
        this.assembleTemplateFilterRule(strategyId, id, presetMonitorFilter.getFilterRules());
    }

    private void assembleTemplateFilterRule(String strategyId, String filterId,
                                            List<PresetFilterRule> presetFilterRules) {
        if (presetFilterRules == null || presetFilterRules.isEmpty()) {
            return;
        }

        for (PresetFilterRule e : presetFilterRules) {
            TemplateFilterRule templateFilterRule = new TemplateFilterRule();
            String id = UUID.randomUUID().toString();
            templateFilterRule.setId(id);
            templateFilterRule.setType(e.getType());
            // Each rule points to its filter through the newly generated filter id, and to its
            // strategy.
            templateFilterRule.setFilterId(filterId);
            templateFilterRule.setField(e.getFieldName());
            templateFilterRule.setValue(e.getFilterCondition());
            templateFilterRule.setStrategyId(strategyId);
            this.templateFilterRules.add(templateFilterRule);

            this.assembleMonitorTemplateIndex("filter.rule", strategyId);
        }
    }

    private void assembleTemplateIndicatorGroup(String strategyId, List<PresetIndicatorGroup> presetIndicatorGroups) {
        if (presetIndicatorGroups == null || presetIndicatorGroups.isEmpty()) {
            return;
        }

        for (PresetIndicatorGroup e : presetIndicatorGroups) {
            TemplateIndicatorGroup templateIndicatorGroup = new TemplateIndicatorGroup();
            String groupId = e.getId();
            templateIndicatorGroup.setId(groupId);
            templateIndicatorGroup.setName(e.getName());
            templateIndicatorGroup.setDescription(e.getDescription());
            templateIndicatorGroup.setSelectMode(e.getSelectMode());
            templateIndicatorGroup.setStrategyId(strategyId);
            this.templateIndicatorGroups.add(templateIndicatorGroup);

            this.assembleMonitorTemplateIndex("indicator.group", strategyId);

            // Only groups in "manual" select mode get indicator rows; groups in any other mode are
            // stored without indicators.
            if ("manual".equals(e.getSelectMode())) {
                this.assembleTemplateIndicator(strategyId, groupId, e.getIndicators());
            }
        }
    }

    private void assembleTemplateIndicator(String strategyId, String groupId, List<String> indicators) {
        if (indicators == null || indicators.isEmpty()) {
            return;
        }

        for (String e : indicators) {
            TemplateIndicator templateIndicator = new TemplateIndicator();
            // The indicator id is the preset's indicator string itself, so the same indicator
            // under two groups gives two rows with the same id but different group ids.
            templateIndicator.setId(e);
            templateIndicator.setGroupId(groupId);
            templateIndicator.setStrategyId(strategyId);
            this.templateIndicators.add(templateIndicator);

            this.assembleMonitorTemplateIndex("indicator", strategyId);
        }
    }

    public MonitorTemplate getMonitorTemplate() {
        return monitorTemplate;
    }

    /**
     * The getters return the live lists, so changes made by a caller show up in this instance.
     */
    public List<MonitorTemplateIndex> getMonitorTemplateIndices() {
        return monitorTemplateIndices;
    }

    public List<TemplateResourceType> getTemplateResourceTypes() {
        return templateResourceTypes;
    }

    public List<TemplateMonitorStrategy> getTemplateMonitorStrategies() {
        return templateMonitorStrategies;
    }

    public List<TemplateResourceFilter> getTemplateResourceFilters() {
        return templateResourceFilters;
    }

    public List<TemplateFilterRule> getTemplateFilterRules() {
        return templateFilterRules;
    }

    public List<TemplateIndicatorGroup> getTemplateIndicatorGroups() {
        return templateIndicatorGroups;
    }

    public List<TemplateIndicator> getTemplateIndicators() {
        return templateIndicators;
    }
}
