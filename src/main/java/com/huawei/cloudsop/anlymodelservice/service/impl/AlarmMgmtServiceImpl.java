/*
 * Reads alarm threshold rows through ThresholdDao and reshapes them into nested trees that are
 * returned as JSON. It also writes edited thresholds back, pushes them to ODAE, and builds paged
 * inventory queries. The threshold tree is nested by solution, resource type, metric id and
 * compare logic, while the topic tree is nested by alarm period, solution and resource type. An
 * update flattens the request into one entity per threshold and stores them. It then re-reads the
 * stored rows of the affected solutions for the ODAE sync. The only shared state is the static
 * resource-type-to-table map and the column-name pattern, both fixed at class load, plus the
 * injected DAO.
 */
package com.huawei.cloudsop.anlymodelservice.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.cloudsop.anlymodelservice.model.AlarmCompareConfig;
import com.huawei.cloudsop.anlymodelservice.model.AlarmInfo;
import com.huawei.cloudsop.anlymodelservice.model.AlarmMetric;
import com.huawei.cloudsop.anlymodelservice.model.AlarmPeriod;
import com.huawei.cloudsop.anlymodelservice.model.AlarmResource;
import com.huawei.cloudsop.anlymodelservice.model.AlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.AlarmThresholdInfo;
import com.huawei.cloudsop.anlymodelservice.model.AlarmTopic;
import com.huawei.cloudsop.anlymodelservice.model.ThresHoldInventoryResponse;
import com.huawei.cloudsop.anlymodelservice.model.TopicResource;
import com.huawei.cloudsop.anlymodelservice.model.TopicSolution;
import com.huawei.cloudsop.anlymodelservice.model.UpdateAlarmThreshold;
import com.huawei.cloudsop.anlymodelservice.model.UpdateResponse;
import com.huawei.cloudsop.anlymodelservice.service.IAlarmMgmtService;
import com.huawei.nce.analyzer.alarmmgmt.db.dao.ThresholdDao;
import com.huawei.nce.analyzer.alarmmgmt.db.dao.ThresholdRangeConvert;
import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.model.ThresHoldQueryParam;
import com.huawei.nce.analyzer.alarmmgmt.parser.AlarmShowInfo;
import com.huawei.nce.analyzer.alarmmgmt.parser.AlarmShowInfoParser;
import com.huawei.nce.analyzer.alarmmgmt.plugin.AlarmThreshold2ODAE;
import com.huawei.nce.analyzer.alarmmgmt.util.NameUtils;
import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.SolutionMetricRecord;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.plugin.parser.AppMappingCache;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("alarmMgmtServiceImpl")
public class AlarmMgmtServiceImpl implements IAlarmMgmtService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmMgmtServiceImpl.class);

    /**
     * Maps a resource type id to the inventory table it is queried from; filled once in the static
     * block below, and an unknown id yields null as the table name handed to ThresHoldQueryParam.
     */
    private static final Map<String, String> RESTYPE2TABLE = new HashMap<>();

    /**
     * Used with matches(), so the whole string must be letters, digits or underscores: "res_name"
     * passes, while "name desc" or "a;b" is rejected.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z0-9_]+");

    @Autowired
    private ThresholdDao thresholdDao;

    static {
        RESTYPE2TABLE.put("SRV6_MONITOR", "tbl_domain_inv_service");
        RESTYPE2TABLE.put("VLL_MONITOR", "tbl_domain_inv_vllservice");
    }

    @Override
    public String getAlarmThreshold(List<String> solutions) {
        List<AlarmThreshold> alarmThresholds = queryAlarmThresholds(solutions);
        if (CollectionUtil.isEmpty(alarmThresholds)) {
            LOGGER.warn("No matched threshold info with solution : {}", JsonUtils.toJson(solutions));
            return "";
        }
        return JsonUtils.toJson(alarmThresholds);
    }

    @Override
    public UpdateResponse updateAlarmThreshold(List<UpdateAlarmThreshold> thresholds) {
        UpdateResponse updateResponse = new UpdateResponse();
        long updatedRows = updateAlarmThresholds(thresholds);
        LOGGER.info("updatedRows = {}", updatedRows);
        // Collects the solution of each request entry; duplicates are kept and passed as they are
        // to the re-read query.
        List<String> solutions = new ArrayList<>(10);
        for (UpdateAlarmThreshold updateAlarmThreshold : thresholds) {
            solutions.add(updateAlarmThreshold.getSolution());
        }
        if (syncThresholdToODAE(solutions)) {
            updateResponse.setResult(UpdateResponse.ResultEnum.SUCCESS);
            updateResponse.setInfo("Update success");
        } else {
            updateResponse.setResult(UpdateResponse.ResultEnum.FAILED);
            updateResponse.setInfo("Sync data to ODAE failed");
        }
        return updateResponse;
    }

    /**
     * Rows are re-read from the DAO after the write, so ODAE receives the stored state of whole
     * solutions, not just the submitted thresholds. The limit-data sync result is ignored, and
     * only the rule-data sync decides the return value.
     */
    private boolean syncThresholdToODAE(List<String> solutions) {
        List<AlarmThresholdEntity> alarmThresholdEntities = thresholdDao.queryAlarmThresholds(solutions);
        AlarmThreshold2ODAE.syncUpdateThresholdLimitData(alarmThresholdEntities);
        return AlarmThreshold2ODAE.syncUpdateRuleData(alarmThresholdEntities);
    }

    @Override
    public String getAlarmTopic(List<String> solutions) {
        List<AlarmTopic> alarmTopics = queryAlarmTopics(solutions);
        if (CollectionUtil.isEmpty(alarmTopics)) {
            LOGGER.warn("No matched info with solution : {}", JsonUtils.toJson(solutions));
            return "";
        }
        return JsonUtils.toJson(alarmTopics);
    }

    @Override
    public String getAlarmResource(String solution, String app) {
        List<String> resources = AppMappingCache.instance().getResources(solution, app);
        if (null == resources) {
            resources = new ArrayList<>();
        }
        return JsonUtils.toJson(resources);
    }

    @Override
    public ThresHoldInventoryResponse getAlarmInventory(String resTypeId, Integer page, Integer pageSize,
            String[] properties, String filterMap) {
        ThresHoldQueryParam queryParam = parseQueryParam(resTypeId, page, pageSize, properties, filterMap);
        LOGGER.warn("final query param is:{}", JsonUtils.toJson(queryParam));

        ThresHoldInventoryResponse response = new ThresHoldInventoryResponse();
        int totalCount = thresholdDao.queryThresholdInventoryTotal(queryParam);
        List<Map<String, Object>> queryResult = thresholdDao.queryThresholdInventory(queryParam);
        LOGGER.warn("query inventory finished, total records is:{}", queryResult.size());
        response.setResTypeId(resTypeId);
        response.setTotalCount(totalCount);
        response.setSearchInfo(queryResult);
        return response;
    }

    /**
     * Only properties[0] is read, as a JSON array of column names. The offset is (page - 1) *
     * pageSize with 1-based pages, for example page 3 with size 20 gives offset 40. Filters become
     * a single condition string joined by " and ", in the map's iteration order; for example
     * {"res_ins_id":"a,b","name":"x'y"} gives "res_ins_id in ('a','b') and name like '%x''y%'".
     */
    private ThresHoldQueryParam parseQueryParam(String resTypeId, Integer page, Integer pageSize, String[] properties,
            String filterMap) {
        List<String> property = columnNamesOnly(JsonUtils.fromJson(properties[0], new Properties()));
        if (!StringUtils.isEmpty(filterMap)) {
            Map<String, String> filter = JsonUtils.fromJson(filterMap, new FilterMap());
            StringBuilder filterCond = new StringBuilder();
            // The flag is set only after a condition is written, so a rejected key never leaves a
            // leading or doubled " and ".
            boolean append = false;
            for (Map.Entry<String, String> filterEntry : filter.entrySet()) {
                // column names go into the SQL text as they are, so only plain identifiers are accepted
                if (filterEntry.getKey() == null || !COLUMN_NAME_PATTERN.matcher(filterEntry.getKey()).matches()) {
                    continue;
                }
                if (append) {
                    filterCond.append(" and ");
                }
                if ("res_ins_id".equalsIgnoreCase(filterEntry.getKey())
                        || "rssuuid".equalsIgnoreCase(filterEntry.getKey())) {
                    // comma separated id list becomes an "in" condition
                    filterCond.append(filterEntry.getKey()).append(" in (");
                    // The value is split on commas, and each part is quoted and escaped. The last
                    // part closes the parenthesis, so "a,b,c" becomes "('a','b','c')".
                    // String.split drops trailing empty parts, so "a,b," yields only two ids.
                    String[] filterStrs = filterEntry.getValue().split(",");
                    for (int i = 0; i < filterStrs.length; i++) {
                        if (i < filterStrs.length - 1) {
                            filterCond.append('\'').append(escapeSqlValue(filterStrs[i])).append("',");
                        } else {
                            filterCond.append('\'').append(escapeSqlValue(filterStrs[i])).append("')");
                        }
                    }
                } else {
                    // Every other column is matched by substring, with the escaped value placed
                    // between % wildcards.
                    filterCond.append(filterEntry.getKey()).append(" like '%")
                            .append(escapeSqlValue(filterEntry.getValue())).append("%'");
                }
                append = true;
            }
            // If every key was rejected, the condition is an empty string here, not null as in the
            // no-filter branch.
            return new ThresHoldQueryParam(RESTYPE2TABLE.get(resTypeId), property, (page - 1) * pageSize, pageSize,
                    filterCond.toString());
        } else {
            return new ThresHoldQueryParam(RESTYPE2TABLE.get(resTypeId), property, (page - 1) * pageSize, pageSize,
                    null);
        }
    }

    /**
     * Doubling single quotes keeps a value inside its SQL string literal, for example "it's"
     * becomes "it''s"; null is returned unchanged.
     */
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // selected columns go into the SQL text as they are, so only plain identifiers are kept
    private static List<String> columnNamesOnly(List<String> columns) {
        // A null list, such as when the JSON was the literal null, is passed through as null
        // instead of an empty list.
        if (columns == null) {
            return null;
        }
        return columns.stream().filter(c -> c != null && COLUMN_NAME_PATTERN.matcher(c).matches())
                .collect(Collectors.toList());
    }

    /**
     * A TypeReference subclass keeps the generic Map<String, String> type so JsonUtils can
     * deserialize the filter object with string values.
     */
    static final class FilterMap extends TypeReference<Map<String, String>> {
    }

    /**
     * A TypeReference subclass that carries the List<String> type for parsing the selected-column
     * array.
     */
    static final class Properties extends TypeReference<List<String>> {
    }

    /**
     * Linearly scans the parsed show-info list for an exact match on solution, resource type and
     * show key, and returns that record's property names. It returns an empty string when nothing
     * matches.
     */
    private String getColumnName(String solution, String resourceType, String key) {
        List<AlarmShowInfo> alarmShowInfos = AlarmShowInfoParser.instance().getAlarmShowInfos();
        AlarmShowInfo showInfo = alarmShowInfos.stream().filter(
                (record) -> Objects.equals(record.getSolution(), solution) && Objects.equals(record.getResourceType(),
                        resourceType) && Objects.equals(record.getShowKey(), key)).findAny().orElse(null);
        return null != showInfo ? showInfo.getPropertyNames() : "";
    }

    /**
     * Builds one AlarmThreshold per solution, one AlarmResource per resource type and one
     * AlarmMetric per metric id, and dealMetrics fills in the compare groups. groupingBy collects
     * into hash maps, so output order does not follow the DAO row order. Each child is added to
     * its parent before it is filled, and the filling works on the same list objects.
     */
    public List<AlarmThreshold> queryAlarmThresholds(List<String> solutions) {
        List<AlarmThresholdEntity> alarmThresholdEntities = thresholdDao.queryAlarmThresholds(solutions);
        List<AlarmThreshold> alarmThresholds = new ArrayList<>();
        // 按照solution分组
        alarmThresholdEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getSolution)).forEach(
                (solution, solutionEntities) -> {
                    AlarmThreshold alarmThreshold = new AlarmThreshold();
                    alarmThreshold.setSolution(solution);
                    alarmThresholds.add(alarmThreshold);
                    // 按照resourceType分组
                    solutionEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getResourceType))
                            .forEach((resourceType, resourceEntities) -> {
                        AlarmResource alarmResource = new AlarmResource();
                        // The model version and the metric records are read from the cache once
                        // per resource type; the records are then reused for every metric's unit
                        // lookup.
                        String version = TypeCommonCache.instance().getModelVersion();
                        alarmResource.setVersion(version);
                        alarmResource.setResourceType(resourceType);
                        alarmResource.setSingleConfig(
                                !resourceEntities.isEmpty() && resourceEntities.get(0).isSingleConfig());
                        alarmThreshold.getResources().add(alarmResource);
                        List<SolutionMetricRecord> records = TypeCommonCache.instance().getMetricsByResourceType(solution,
                                resourceType);
                        // 按照metricId分组
                        resourceEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getMetricId))
                                .forEach((metricId, metricEntities) -> {
                            AlarmInfo alarmInfo = new AlarmInfo();
                            // The alarm period comes from the first row of the metric group, and
                            // the other rows' periods are not consulted. It is converted to
                            // seconds for both alarmInfo and alarmMetric.
                            String alarmPeriod = metricEntities.isEmpty() ? "" : metricEntities.get(0).getAlarmPeriod();
                            // The uuid and showName fields hold column names looked up from the
                            // show-info configuration, not instance values.
                            String uuidColumn = getColumnName(solution, resourceType, "uuid");
                            String showNameColumn = getColumnName(solution, resourceType, "showName");
                            alarmInfo.setUuid(uuidColumn);
                            alarmInfo.setShowName(showNameColumn);
                            alarmInfo.setIndicatorId(metricId);
                            alarmInfo.setResourceId(resourceType);
                            String metricKey = NameUtils.getAlarmMetricKey(solution, resourceType, metricId);
                            alarmInfo.setMetricKey(metricKey);
                            alarmInfo.setPeriod(getPeriodSecStr(alarmPeriod));

                            AlarmMetric alarmMetric = new AlarmMetric();
                            alarmMetric.setAlarmInfo(alarmInfo);
                            alarmMetric.setAlarmPeriod(getPeriodSecStr(alarmPeriod));
                            alarmMetric.setMetricId(metricId);
                            String unit = getMetricUnit(records, metricId);
                            alarmMetric.setUnit(unit);
                            alarmResource.getMetrics().add(alarmMetric);

                            dealMetrics(metricEntities, alarmMetric);
                        });
                    });
                });
        return alarmThresholds;
    }

    /**
     * Creates one AlarmCompareConfig per distinct compareLogic and converts every row in that
     * group into a threshold entry. Several rows with the same logic therefore become several
     * thresholds under one compare config.
     */
    private void dealMetrics(List<AlarmThresholdEntity> metricEntities, AlarmMetric alarmMetric) {
        metricEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getCompareLogic)).forEach(
                (compareLogic, compareEntities) -> {
                    AlarmCompareConfig compare = new AlarmCompareConfig();
                    compare.setCompareLogic(compareLogic);
                    alarmMetric.getComparelist().add(compare);
                    compareEntities.forEach(entity -> {
                        AlarmThresholdInfo thresholdInfo = ThresholdRangeConvert.getThresholdInfo(entity);
                        compare.getThreshold().add(thresholdInfo);
                    });
                });
    }

    /**
     * An empty period yields an empty string. Upper-casing with Locale.ENGLISH keeps the enum
     * lookup independent of the default locale, and a name with no matching EnumPeriod constant
     * makes valueOf throw IllegalArgumentException.
     */
    private String getPeriodSecStr(String period) {
        if (AnlyStringUtils.isEmpty(period)) {
            return "";
        }
        EnumPeriod enumPeriod = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
        return String.valueOf(enumPeriod.getSeconds());
    }

    /**
     * Returns the unit of any record whose analyzer metric id equals metricId, or an empty string
     * when the list is empty or nothing matches.
     */
    private String getMetricUnit(List<SolutionMetricRecord> records, String metricId) {
        if (CollectionUtils.isEmpty(records)) {
            return "";
        }
        SolutionMetricRecord record = records.stream().filter(v -> v.getAnalyzerMetricId().equals(metricId)).findAny()
                .orElse(null);
        return null != record ? record.getUnit() : "";
    }

    /**
     * Groups rows by alarm period and derives a topic name from each period. Because distinct
     * periods may yield the same name, the existing-topic lookup merges them into one AlarmTopic
     * holding several AlarmPeriod entries. Each period entry is then filled per solution by
     * buildTopics.
     */
    List<AlarmTopic> queryAlarmTopics(List<String> solutions) {
        List<AlarmThresholdEntity> alarmThresholdEntities = thresholdDao.queryAlarmThresholds(solutions);
        List<AlarmTopic> alarmTopics = new ArrayList<>();

        // 按照alarmPeriod分组
        alarmThresholdEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getAlarmPeriod)).forEach(
                (period, periodEntities) -> {
                    String topicName = NameUtils.getThresholdResultAlertDataset(period);
                    // A linear search over topics already built; it finds a match only when the
                    // dataset name repeats for another period.
                    AlarmTopic alarmTopic = alarmTopics.stream().filter((topic) -> topic.getTopic().equals(topicName))
                            .findAny().orElse(null);
                    if (null == alarmTopic) {
                        alarmTopic = new AlarmTopic();
                        alarmTopic.setTopic(topicName);
                        alarmTopics.add(alarmTopic);
                    }

                    AlarmPeriod alarmPeriod = new AlarmPeriod();
                    alarmPeriod.setAlarmPeriod(getPeriodSecStr(period));
                    alarmTopic.getAlarmPeriods().add(alarmPeriod);

                    // 按照solution分组
                    periodEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getSolution)).forEach(
                            (solution, solutionEntities) -> buildTopics(alarmPeriod, solution, solutionEntities));
                });
        return alarmTopics;
    }

    /**
     * Adds one TopicSolution under the period and one TopicResource per resource type. Each
     * TopicResource lists that type's metric ids, de-duplicated through a Set, so their order is
     * unspecified.
     */
    private void buildTopics(AlarmPeriod alarmPeriod, String solution, List<AlarmThresholdEntity> solutionEntities) {
        TopicSolution topicSolution = new TopicSolution();
        topicSolution.setSolution(solution);
        alarmPeriod.getSolutions().add(topicSolution);

        // 按照resourceType分组
        solutionEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getResourceType)).forEach(
                (resourceType, resourceEntities) -> {
                    TopicResource resource = new TopicResource();
                    resource.setResourceType(resourceType);

                    Set<String> metricIds = resourceEntities.stream().map(AlarmThresholdEntity::getMetricId).collect(
                            Collectors.toSet());
                    resource.getMetrics().addAll(metricIds);
                    topicSolution.getResources().add(resource);
                });
    }


    /**
     * Flattens the nested request (solution, resources, instances, metrics, compare list,
     * thresholds) into one entity per threshold leaf. The entity carries solution, resource type,
     * metric id, compare logic and the threshold fields. The instance itself is not recorded, so
     * equal thresholds under two instances produce two entities with the same keys. The DAO's
     * returned count is passed back.
     */
    private long updateAlarmThresholds(List<UpdateAlarmThreshold> updateThresholds) {
        List<AlarmThresholdEntity> alarmThresholdEntities = new ArrayList<>();
        updateThresholds.forEach((updateThreshold) -> {
            String solution = updateThreshold.getSolution();
            updateThreshold.getResources().forEach(resource -> {
                String resourceType = resource.getResourceType();
                resource.getInstances().forEach((updateInstance) -> {
                    updateInstance.getMetrics().forEach((metric) -> {
                        String metricId = metric.getMetricId();
                        metric.getComparelist().forEach((compare) -> {
                            int compareLogic = compare.getCompareLogic();
                            compare.getThreshold().forEach((threshold) -> {
                                AlarmThresholdEntity alarmThresholdEntity = new AlarmThresholdEntity();
                                alarmThresholdEntity.setSolution(solution);
                                alarmThresholdEntity.setResourceType(resourceType);
                                alarmThresholdEntity.setMetricId(metricId);
                                alarmThresholdEntity.setCompareLogic(compareLogic);
                                // The stored range string is derived from both the compare logic
                                // and the threshold, so the same threshold gives different ranges
                                // under different logics.
                                String range = ThresholdRangeConvert.getRange(compareLogic, threshold);
                                alarmThresholdEntity.setThresholdRange(range);
                                alarmThresholdEntity.setSeverity(threshold.getSeverity());
                                alarmThresholdEntity.setTriggerType(threshold.getTriggerType());
                                alarmThresholdEntity.setThresholdReachCount(threshold.getThresholdReachCount());
                                alarmThresholdEntities.add(alarmThresholdEntity);
                            });
                        });
                    });
                });
            });
        });
        return thresholdDao.updateAlarmThresholds(alarmThresholdEntities);
    }
}
