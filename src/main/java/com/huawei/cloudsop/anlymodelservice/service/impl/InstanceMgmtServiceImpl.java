/*
 * Lists monitored inventory and stores per-type metric templates, and can turn each template
 * change into enable and disable monitor tasks for the affected resources. For inventory, a
 * request condition is turned into a MonitorInvQueryCondition, sent to the DAO chosen by object
 * type, and returned as JSON. When a template is saved with changeInstance "1", the stored and
 * requested template JSON are compared. Metrics whose selection flag changed are grouped by type
 * id, matched against the inventory's resource ids for that type, and sent to the task manager
 * before the template row is replaced. The comparison reads the stored row, so it must run before
 * that row is deleted.
 */
package com.huawei.cloudsop.anlymodelservice.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.cloudsop.anlymodelservice.model.Metric;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MetricTemplate;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInstanceDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;
import com.huawei.cloudsop.anlymodelservice.model.OrderCondition;
import com.huawei.cloudsop.anlymodelservice.model.ResourceDto;
import com.huawei.cloudsop.anlymodelservice.service.InstanceMgmtService;
import com.huawei.cloudsop.anlymodelservice.service.monitortask.MonitorTaskMgr;
import com.huawei.nce.analyzer.collectoradapter.dao.MetricTmplDao;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.repository.EnumOrderType;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.inventory.query.EnumMonitorInvStatus;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryResult;
import com.huawei.nce.analyzer.inventory.query.MonitorInventory;
import com.huawei.nce.analyzer.inventory.query.dao.MonitorInvQueryDao;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 应用实例关联的指标模板增减和查询业务实现
 */
@Service("instanceMgmtServiceImpl")
public class InstanceMgmtServiceImpl implements InstanceMgmtService {
    /**
     * Used only by queryRepositories: "Node" conditions go to findInvsByMetric and "Interface"
     * conditions go to findInvsByCommand.
     */
    @Autowired
    private MonitorInvQueryDao monitorInvQuery;

    /**
     * Holds the template rows. Their "metrics" column is read back by queryMetricTmpl, and
     * saveMetricTmpl replaces a row by a delete followed by a save.
     */
    @Autowired
    private MetricTmplDao metricTmplDao;

    /**
     * Turns a filter string into a TinyFQuerySQL, both for listing inventory and for the
     * repository lookup done on template change.
     */
    @Autowired
    ITinyFInvQuery tinyFInvQueryImpl;

    /**
     * Gets one startTask call per ResourceDto, with action "disable" or "enable".
     */
    @Autowired
    MonitorTaskMgr taskMgr;

    /**
     * Passed only to the condition built in findResouces; the repository lookup condition uses
     * another constructor.
     */
    @Autowired
    private PmMysqlConverter pmMysqlConverter;

    private static final Logger LOGGER = LoggerFactory.getLogger(InstanceMgmtServiceImpl.class);

    /**
     * Compared by exact string equality with Metric.getIsSelected, so "TRUE" or "1" counts as not
     * selected and lands in the disable group.
     */
    public static final String IS_SELECTED = "true";
    /**
     * Inventory property names requested by buildRepositoryQueryVo and read back in
     * genRespositories to map type ids to resource ids.
     */
    public static final String TYPE_ID = "ifcTypeName";
    public static final String UUID = "res_ins_id";

    /**
     * When the lookup yields null, an empty result with total size 0 is serialized, so the JSON
     * always carries totalSize.
     */
    @Override
    public String findResouces(MonitorInvCondition conditionVo, EnumMonitorInvStatus status) {
        MonitorInvQueryCondition invCondition = new MonitorInvQueryCondition(conditionVo.getSolution(),
                conditionVo.getType(), conditionVo.getPropertyNames(), pmMysqlConverter);
        buildInvQueryCondition(invCondition, conditionVo);
        MonitorInvQueryResult result = queryRepositories(invCondition, status);
        if (null == result) {
            result = new MonitorInvQueryResult();
            result.setTotalSize(0L);
        }
        LOGGER.info("finish findResources:{}", result.getTotalSize());
        return JsonUtils.toJson(result);
    }

    /**
     * Parse and lookup IOExceptions are only logged, so the caller still saves the template when
     * this step did nothing. An empty diff is only logged and the inventory is still queried. With
     * no resources found, no task is started.
     */
    private void changeInstancesByMetricTmpl(MetricTmplDto metricTmpl) {
        String savedMetrics = queryMetricTmpl(metricTmpl);
        ObjectMapper mapper = new ObjectMapper();

        List<MetricTemplate> savedTmpls = new ArrayList<>();
        List<MetricTemplate> reqTmpls = new ArrayList<>();
        try {
            // queryMetricTmpl returns an empty string when the DAO finds no row, and parsing is
            // skipped then. With savedTmpls empty, mergeMetrics treats every requested metric as a
            // change.
            if (!"".equals(savedMetrics)) {
                savedTmpls = mapper.readValue(savedMetrics, new MetricTemplatesReference());
            }
            if (metricTmpl.getMetrics() != null) {
                reqTmpls = mapper.readValue(metricTmpl.getMetrics(), new MetricTemplatesReference());
            }
        } catch (IOException e) {
            LOGGER.warn("trans templates to json error");
        }

        Map<String, Map<String, List<String>>> megeredMetrics = mergeMetrics(savedTmpls, reqTmpls);
        if (megeredMetrics.keySet().size() == 0) {
            LOGGER.warn("no change of metric template");
        }
        Map<String, List<String>> repositories = new HashMap<>();
        try {
            // The lookup is narrowed by the metric ids of the stored templates only. A first save,
            // with nothing stored, adds no metric id condition.
            repositories = genRespositories(buildRepositoryQueryVo(metricTmpl, savedTmpls));
        } catch (IOException e) {
            LOGGER.warn("query respositories error");
        }
        if (MapUtils.isEmpty(repositories)) {
            return;
        }

        List<ResourceDto> instancesToDisable = new ArrayList<>();
        // The "disable" and "enable" keys exist only when mergeMetrics found at least one metric
        // for them, so each guard skips an absent group.
        if ((megeredMetrics.get("disable") != null) && (megeredMetrics.get("disable").keySet().size() > 0)) {
            instancesToDisable = buildInstances(megeredMetrics.get("disable"), repositories, metricTmpl.getPeriod());
        }

        List<ResourceDto> instancesToEnable = new ArrayList<>();
        if ((megeredMetrics.get("enable") != null) && (megeredMetrics.get("enable").keySet().size() > 0)) {

            instancesToEnable = buildInstances(megeredMetrics.get("enable"), repositories, metricTmpl.getPeriod());
        }

        // Disable tasks are started before enable tasks. Only the last task id of each group is
        // logged.
        String disableResult = deployInstances("disable", instancesToDisable, metricTmpl.getApp(),
                metricTmpl.getSolution());
        // 每执行一个任务返回一个任务ID, 刷新多个实例只返回一个任务ID
        LOGGER.debug("disableResult :{}", disableResult);
        String enableResult = deployInstances("enable", instancesToEnable, metricTmpl.getApp(),
                metricTmpl.getSolution());
        // 每执行一个任务返回一个任务ID, 刷新多个实例只返回一个任务ID
        LOGGER.debug("enableResult :{}", enableResult);
    }

    /**
     * Only the first row is used. The result is null when that row has no "metrics" entry.
     */
    @Override
    public String queryMetricTmpl(MetricTmplDto metricTmpl) {
        List<Map<String, String>> result = metricTmplDao.query(metricTmpl);
        return result.isEmpty() ? "" : result.get(0).get("metrics");
    }

    /**
     * Page index and size arrive as strings and go through Integer.parseInt, so non-numeric values
     * throw NumberFormatException. Order types and upper-cased periods must match enum constant
     * names, or valueOf throws IllegalArgumentException.
     */
    private void buildInvQueryCondition(MonitorInvQueryCondition invCondition, MonitorInvCondition conditionVo) {
        // 增加应用id条件
        invCondition.setApps(conditionVo.getApps());
        // 构造fliter,并解析
        if (StringUtils.isNotEmpty(conditionVo.getFilter())) {
            TinyFQuerySQL querySql = tinyFInvQueryImpl.parseQuerySql(conditionVo.getSolution(), conditionVo.getType(),
                    conditionVo.getFilter());
            invCondition.setTinyFQuerySql(querySql);
        }
        invCondition.setMetricIds(conditionVo.getMetricIds());
        // 设置分页排序参数
        if (conditionVo.getPageable() != null) {
            int pageIndex = Integer.parseInt(conditionVo.getPageable().getPageIndex());
            int pageSize = Integer.parseInt(conditionVo.getPageable().getPageSize());
            Pageable page = new Pageable(pageIndex, pageSize, Collections.emptyList());
            for (OrderCondition orderCondition : conditionVo.getPageable().getOrder()) {
                page.addOrder(orderCondition.getPropertyName(), EnumOrderType.valueOf(orderCondition.getOrderType()));
            }
            invCondition.setPageable(page);
        }
        // 设置周期值
        for (String period : conditionVo.getPeriods()) {
            // Locale.ENGLISH keeps upper-casing independent of the default locale; under a Turkish
            // locale, for example, "i" would not map to "I".
            invCondition.addPeriods(EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH)));
        }
    }

    /**
     * One MetricMonitorReq is reused, and only its resource item changes before each startTask.
     * The method returns the id of the last task, or an empty string when the list is empty.
     */
    private String deployInstances(String action, List<ResourceDto> instances, String appId, String solutionId) {
        MetricMonitorReq deployVo = new MetricMonitorReq();
        deployVo.setApp(appId);
        deployVo.setSolution(solutionId);
        String response = "";
        for (ResourceDto instance : instances) {
            deployVo.setResItem(instance);
            response = taskMgr.startTask(action, deployVo);
        }
        return response;
    }

    /**
     * Builds one ResourceDto per type id present in both maps and skips types with no resources.
     * Each metric gets the metric id as both id and name, a single period and batch persistence.
     * For example, metrics {eth:[m1,m2]} with repositories {eth:[u1,u2]} give one resource whose
     * single monitor item holds m1 and m2 with ids [u1,u2].
     */
    private List<ResourceDto> buildInstances(Map<String, List<String>> metricsMap,
            Map<String, List<String>> repositories, String period) {
        Iterator<Map.Entry<String, List<String>>> iterator = metricsMap.entrySet().iterator();

        List<ResourceDto> resourceVos = new ArrayList<>();

        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            if (!repositories.containsKey(entry.getKey())) {
                continue;
            }
            ResourceDto vo = new ResourceDto();
            vo.setMeasurableType("interface");
            MonitorInstanceDto instance = new MonitorInstanceDto();
            List<MetricDto> indicators = new ArrayList<>();
            for (String indicatorId : entry.getValue()) {
                MetricDto indicator = new MetricDto();
                indicator.setMetricId(indicatorId);
                indicator.setName(indicatorId);
                List<String> periods = new ArrayList<>();
                periods.add(period);
                indicator.setPeriods(periods);
                indicator.setPersistentType(MetricDto.PersistentTypeEnum.BATCH);
                indicators.add(indicator);
            }

            instance.setMetrics(indicators);
            instance.setIds(repositories.get(entry.getKey()));
            List<MonitorInstanceDto> instances = new ArrayList<>();
            instances.add(instance);
            vo.setMonitorItems(instances);
            resourceVos.add(vo);
        }
        return resourceVos;
    }

    /**
     * With stored templates, only metrics present in both stored and requested templates of the
     * same type, whose flags differ, are reported. Types or metrics that are only requested are
     * ignored. For example, stored eth m1 "false" against requested eth m1 "true" and m2 "false"
     * gives {enable:{eth:[m1]}}. With nothing stored, every requested metric is grouped by its own
     * flag.
     */
    private Map<String, Map<String, List<String>>> mergeMetrics(List<MetricTemplate> savedTmpls,
            List<MetricTemplate> reqTmpls) {
        Map<String, Map<String, List<String>>> metricsMap = new HashMap<>();
        Map<String, List<String>> enabledMetric = new HashMap<>();
        Map<String, List<String>> disabledMetric = new HashMap<>();

        if (!savedTmpls.isEmpty()) {
            for (MetricTemplate savedMetricTmpl : savedTmpls) {
                saveMetricTmpl(reqTmpls, enabledMetric, disabledMetric, savedMetricTmpl);
            }
        } else {
            for (MetricTemplate reqMetricTmpl : reqTmpls) {
                Metric[] reqMetrics = reqMetricTmpl.getMetric();

                for (Metric reqMetric : reqMetrics) {
                    addMetrics(enabledMetric, disabledMetric, reqMetricTmpl, reqMetric);
                }
            }
        }

        if (enabledMetric.entrySet().size() > 0) {
            metricsMap.put("enable", enabledMetric);
        }
        if (disabledMetric.entrySet().size() > 0) {
            metricsMap.put("disable", disabledMetric);
        }

        return metricsMap;
    }

    /**
     * Pairs a stored template with each requested template of the same type id. Every stored
     * metric of the pair is then checked against every requested metric. If the request repeats a
     * type id, each copy is processed, so a metric id can be added twice.
     */
    private void saveMetricTmpl(List<MetricTemplate> reqTmpls, Map<String, List<String>> enabledMetric,
            Map<String, List<String>> disabledMetric, MetricTemplate savedMetricTmpl) {
        for (MetricTemplate reqMetricTmpl : reqTmpls) {
            if (null != savedMetricTmpl && null != reqMetricTmpl
                    && savedMetricTmpl.getTypeId().equals(reqMetricTmpl.getTypeId())) {
                Metric[] savedMetricArray = savedMetricTmpl.getMetric();
                Metric[] reqMetricArray = reqMetricTmpl.getMetric();

                for (Metric savedMetric : savedMetricArray) {
                    saveReqMetric(enabledMetric, disabledMetric, reqMetricTmpl, reqMetricArray, savedMetric);
                }
            }
        }
    }

    /**
     * The instance change runs before the delete because it reads the stored template to find what
     * changed. The fixed success JSON is returned whether or not any task was started.
     */
    @Override
    public String saveMetricTmpl(MetricTmplDto metricTmpl, String changeInstance)
            throws JsonParseException, JsonMappingException, IOException {
        if ("1".equals(changeInstance)) {
            changeInstancesByMetricTmpl(metricTmpl);
        }
        metricTmplDao.delete(metricTmpl);
        // 更新并存储
        metricTmplDao.save(metricTmpl);
        return "{\"status\":\"success\"}";
    }

    /**
     * A pair counts only when the metric ids match and the selection flags differ. The requested
     * flag then picks the enable or disable group.
     */
    private void saveReqMetric(Map<String, List<String>> enabledMetric, Map<String, List<String>> disabledMetric,
            MetricTemplate reqMetricTmpl, Metric[] reqMetricArray, Metric savedMetric) {
        for (Metric reqMetric : reqMetricArray) {
            if (null != savedMetric && null != reqMetric && savedMetric.getMetricId().equals(reqMetric.getMetricId())
                    && !savedMetric.getIsSelected().equals(reqMetric.getIsSelected())) {
                addMetrics(enabledMetric, disabledMetric, reqMetricTmpl, reqMetric);
            }
        }
    }

    /**
     * Appends the metric id to the list for the template's type id and creates that list on first
     * use, so request order is kept within each type.
     */
    private void addMetrics(Map<String, List<String>> enabledMetric, Map<String, List<String>> disabledMetric,
            MetricTemplate reqMetricTmpl, Metric reqMetric) {
        if (reqMetric.getIsSelected().equals(IS_SELECTED)) {
            if (enabledMetric.containsKey(reqMetricTmpl.getTypeId())) {
                enabledMetric.get(reqMetricTmpl.getTypeId()).add(reqMetric.getMetricId());
            } else {
                List<String> metrics = new ArrayList<>();
                metrics.add(reqMetric.getMetricId());
                enabledMetric.put(reqMetricTmpl.getTypeId(), metrics);
            }
        } else {
            if (disabledMetric.containsKey(reqMetricTmpl.getTypeId())) {
                disabledMetric.get(reqMetricTmpl.getTypeId()).add(reqMetric.getMetricId());
            } else {
                List<String> metrics = new ArrayList<>();
                metrics.add(reqMetric.getMetricId());
                disabledMetric.put(reqMetricTmpl.getTypeId(), metrics);
            }
        }
    }

    /**
     * Queries with status TRUE and groups resource ids by interface type name, both converted with
     * String.valueOf. An inventory entry with a type but no id still creates that type's entry
     * with an empty list, and entries without a type are skipped.
     */
    private Map<String, List<String>> genRespositories(MonitorInvQueryCondition repositoryQueryVo)
            throws JsonParseException, JsonMappingException, IOException {
        Map<String, List<String>> result = new HashMap<>();
        // 调用库存查询获取所有需要查询的资源
        MonitorInvQueryResult inventories = queryRepositories(repositoryQueryVo, EnumMonitorInvStatus.TRUE);
        if (Objects.isNull(inventories)) {
            return result;
        }
        for (MonitorInventory i : inventories.getMonitorInventorys()) {
            Map<String, Object> propertyKeyValues = i.getPropertyKeyValues();
            String typeId = "";
            String uuid = "";
            if (propertyKeyValues.get(TYPE_ID) != null) {
                typeId = String.valueOf(propertyKeyValues.get(TYPE_ID));
                if (!result.containsKey(typeId)) {
                    result.put(typeId, new ArrayList<>());
                }
                if (propertyKeyValues.get(UUID) != null) {
                    uuid = String.valueOf(propertyKeyValues.get(UUID));
                    result.get(typeId).add(uuid);
                }
            }
        }
        return result;

    }

    /**
     * Only the resource id and type name properties are requested, and the app and the upper-cased
     * period narrow the query. Stored templates with a null metric array add no metric ids.
     */
    private MonitorInvQueryCondition buildRepositoryQueryVo(MetricTmplDto metricTmpl,
            List<MetricTemplate> savedTmpls) {
        MonitorInvQueryCondition condition = new MonitorInvQueryCondition(metricTmpl.getSolution(),
                metricTmpl.getType(), UUID, TYPE_ID);
        // app仅有一个
        condition.addApps(metricTmpl.getApp());
        // 构造periods
        condition.addPeriods(EnumPeriod.valueOf(metricTmpl.getPeriod().toUpperCase(Locale.ENGLISH)));
        // filterStr不为空,构造查询条件
        if (StringUtils.isNotEmpty(metricTmpl.getFilter())) {
            TinyFQuerySQL querySql = tinyFInvQueryImpl.parseQuerySql(metricTmpl.getSolution(), metricTmpl.getType(),
                    metricTmpl.getFilter());
            condition.setTinyFQuerySql(querySql);
        }
        for (MetricTemplate tmpl : savedTmpls) {
            Metric[] metrics = tmpl.getMetric();
            if (Objects.isNull(metrics)) {
                continue;
            }
            for (Metric metric : metrics) {
                condition.addMetricIds(metric.getMetricId());
            }
        }
        return condition;
    }

    /**
     * Object types other than "Node" and "Interface" fall through to the default, which returns a
     * new empty result rather than null.
     */
    private MonitorInvQueryResult queryRepositories(MonitorInvQueryCondition condition, EnumMonitorInvStatus status) {
        MonitorInvQueryResult inventories = new MonitorInvQueryResult();
        String type = condition.getObjectSimpleName();
        switch (type) {
            case "Node":
                inventories = monitorInvQuery.findInvsByMetric(condition, status);
                break;
            case "Interface":
                inventories = monitorInvQuery.findInvsByCommand(condition, status);
                break;
            default:
                break;
        }
        return inventories;
    }

    /**
     * The subclass keeps the generic type List<MetricTemplate> at runtime, so Jackson builds
     * MetricTemplate elements instead of plain maps.
     */
    static class MetricTemplatesReference extends TypeReference<List<MetricTemplate>> {
    }
}
