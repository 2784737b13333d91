/*
 * Stores, reads and removes monitoring templates whose parts are spread over eight DAOs.
 * addMonitorTemplate converts a preset template into one template record plus lists of index
 * entries, filter rules, indicators, indicator groups, strategies, resource filters and resource
 * types, and inserts them all in one transaction. deleteTemplate reads the template's index to
 * find which component ids to delete in which DAO, and only then removes the index and the
 * template record. The query methods pass their id lists to the DAOs inside a condition map that
 * also carries a "condition" flag set to true.
 */
package com.huawei.nce.pm.auto.strategy;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.pm.auto.strategy.accept.PresetStrategyTemplate;
import com.huawei.nce.pm.auto.strategy.dao.MonitorTemplateDao;
import com.huawei.nce.pm.auto.strategy.dao.MonitorTemplateIndexDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateFilterRuleDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateIndicatorDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateIndicatorGroupDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateMonitorStrategyDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateResourceFilterDao;
import com.huawei.nce.pm.auto.strategy.dao.TemplateResourceTypeDao;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplateIndex;
import com.huawei.nce.pm.auto.strategy.template.TemplateFilterRule;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;
import com.huawei.nce.pm.auto.strategy.template.TemplateMonitorStrategy;
import com.huawei.nce.pm.auto.strategy.template.TemplateResourceFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class StrategyTemplateService {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyTemplateService.class);

    /**
     * Map key under which the strategy-id queries below pass their list of strategy ids.
     */
    private static final String STRATEGY_IDS = "strategyIds";

    /**
     * Every query method below puts this key with the value true next to its id lists.
     */
    private static final String CONDITION = "condition";

    private static final int DEFAULT_TOTAL = 0;

    @Autowired
    private MonitorTemplateDao monitorTemplateDao;

    @Autowired
    private MonitorTemplateIndexDao monitorTemplateIndexDao;

    @Autowired
    private TemplateFilterRuleDao templateFilterRuleDao;

    @Autowired
    private TemplateIndicatorDao templateIndicatorDao;

    @Autowired
    private TemplateIndicatorGroupDao templateIndicatorGroupDao;

    @Autowired
    private TemplateMonitorStrategyDao templateMonitorStrategyDao;

    @Autowired
    private TemplateResourceFilterDao templateResourceFilterDao;

    @Autowired
    private TemplateResourceTypeDao templateResourceTypeDao;


    /**
     * Offset and limit go to the DAO unchanged, with no range check here.
     */
    public List<MonitorTemplate> getTemplatesByPage(int offset, int limit) {
        return this.monitorTemplateDao.queryMonitorTemplates(offset, limit);
    }

    public MonitorTemplate getActiveTemplate() {
        return this.monitorTemplateDao.getActiveTemplate();
    }

    public int getTotalTemplate() {
        return this.monitorTemplateDao.queryTotalMonitorTemplate();
    }

    /**
     * Runs as one transaction, so a ServiceException thrown by any insert undoes the inserts
     * before it. Under Spring's default, unchecked exceptions also roll back.
     */
    @Transactional(rollbackFor = ServiceException.class)
    public void addMonitorTemplate(PresetStrategyTemplate presetStrategyTemplate, int active) {
        // The converter must be filled by preset2TemplateUtil before any getter is read, because
        // each getter returns one of the lists it built from the preset and the active flag.
        Preset2TemplateUtil converter = new Preset2TemplateUtil();
        converter.preset2TemplateUtil(presetStrategyTemplate, active);
        // The template record is written first; the index entries and component lists follow it.
        this.monitorTemplateDao.insertSingleMonitorTemplate(converter.getMonitorTemplate());
        this.monitorTemplateIndexDao.insertMultiMonitorTemplateIndex(converter.getMonitorTemplateIndices());
        this.templateFilterRuleDao.insertMultiTemplateFilterRule(converter.getTemplateFilterRules());
        this.templateIndicatorDao.insertMultiTemplateIndicator(converter.getTemplateIndicators());
        this.templateIndicatorGroupDao.insertMultiTemplateIndicatorGroup(converter.getTemplateIndicatorGroups());
        this.templateMonitorStrategyDao.insertMultiTemplateMonitorStrategy(converter.getTemplateMonitorStrategies());
        this.templateResourceFilterDao.insertMultiTemplateResourceFilter(converter.getTemplateResourceFilters());
        this.templateResourceTypeDao.insertMultiTemplateResourceType(converter.getTemplateResourceTypes());
    }

    /**
     * Each id returned by getAllStrategyId is passed in turn to deleteTemplate; an empty list
     * deletes nothing.
     */
    public void deleteAllTemplate() {
        List<String> strategyIds = getAllStrategyId();
        for (String id : strategyIds)   {
            deleteTemplate(id);
        }
    }

    /**
     * Returns the strategies the DAO matches for the given resource type ids, under the
     * "resTypeIds" key.
     */
    public List<TemplateMonitorStrategy> getStrategies(List<String> resourceTypeIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put("resTypeIds", resourceTypeIds);
        return this.templateMonitorStrategyDao.queryStrategies(condition);
    }

    /**
     * Delete steps run in one transaction that rolls back on ServiceException.
     */
    @Transactional(rollbackFor = ServiceException.class)
    public void deleteTemplate(String templateId) {
        // Resource types are deleted by template id directly, not through the index entries.
        this.templateResourceTypeDao.deleteResourceType(templateId);
        // delete every component listed in the template index
        List<MonitorTemplateIndex> templateIndexList = this.monitorTemplateIndexDao.queryTemplateIndexList(templateId);
        // Each index entry's type picks the DAO, and its componentId is the row deleted there. For
        // example, type "indicator" with componentId X calls deleteIndicator(X). Unknown types are
        // skipped, and a null type makes the String switch throw NullPointerException.
        templateIndexList.forEach(templateIndex -> {
            switch (templateIndex.getType()) {
            case "strategy":
                this.templateMonitorStrategyDao.deleteStrategy(templateIndex.getComponentId());
                break;
            case "resource.filter":
                this.templateResourceFilterDao.deleteFilter(templateIndex.getComponentId());
                break;
            case "filter.rule":
                this.templateFilterRuleDao.deleteFilterRule(templateIndex.getComponentId());
                break;
            case "indicator":
                this.templateIndicatorDao.deleteIndicator(templateIndex.getComponentId());
                break;
            case "indicator.group":
                this.templateIndicatorGroupDao.deleteIndicatorGroup(templateIndex.getComponentId());
                break;
            default:
                break;
            }
        });
        // The index can only be deleted after the loop, because the loop needs its entries to find
        // the components. The template record goes last.
        this.monitorTemplateIndexDao.deleteTemplateIndex(templateId);
        this.monitorTemplateDao.deleteTemplate(templateId);
    }

    /**
     * Returns the DAO's list as is; deleteAllTemplate uses each entry as a template id.
     */
    public List<String> getAllStrategyId() {
        return this.monitorTemplateDao.queryAllStrategyIds();
    }

    /**
     * Returns the filter rules the DAO finds for the given strategy ids.
     */
    public List<TemplateFilterRule> getFilterRulesByStrategyId(List<String> strategyIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put(STRATEGY_IDS, strategyIds);
        return this.templateFilterRuleDao.queryFilterRules(condition);
    }

    public List<TemplateResourceFilter> getResFilters(List<String> strategyIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put(STRATEGY_IDS, strategyIds);
        return this.templateResourceFilterDao.queryResourceFilter(condition);
    }

    public List<TemplateIndicator> getIndicatorsByStrategyId(List<String> strategyIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put(STRATEGY_IDS, strategyIds);
        return this.templateIndicatorDao.getIndicators(condition);
    }

    public List<TemplateIndicatorGroup> getIndicatorGroups(List<String> strategyIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put(STRATEGY_IDS, strategyIds);
        return this.templateIndicatorGroupDao.queryIndicatorGroups(condition);
    }

    /**
     * Adds a "resTypeIds" list and "active" = 1 to the strategy-id list, so the DAO gets all three
     * criteria in one map.
     */
    public List<TemplateMonitorStrategy> getActiveStrategiesByIdsAndResIds(List<String> strategyIds,
                                                                    List<String> resTypeIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put(CONDITION, true);
        condition.put("ids", strategyIds);
        condition.put("resTypeIds", resTypeIds);
        condition.put("active", 1);
        return this.templateMonitorStrategyDao.queryStrategies(condition);
    }

    /**
     * Collects the componentId of each index entry whose type is "strategy", in index order. It
     * returns an empty list when the template has no such entries.
     */
    public List<String> getStrategyIdsFromIndex(String templateId) {
        List<MonitorTemplateIndex> templateIndexList = this.monitorTemplateIndexDao.queryTemplateIndexList(templateId);
        List<String> strategyIds = new ArrayList<>();
        templateIndexList.forEach(templateIndex -> {
            if ("strategy".equals(templateIndex.getType())) {
                strategyIds.add(templateIndex.getComponentId());
            }
        });
        return strategyIds;
    }
}
