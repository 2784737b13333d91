/*
 * Turns alarm threshold entities into two kinds of payload and pushes each one as a file event to
 * a remote dataset through DatasetConnHelper. convertToSolutionRules builds, for each solution,
 * one Rule per resource type and metric. updateRuleData serializes those rules as
 * newline-separated JSON and sends one csv file per solution dataset. convertToResThresholdLimits
 * builds, for each solution and resource type, a map from alarm metric id to numeric limit, and
 * updateThresoldLimitData sends each map as a json file. The sync entry points send once and
 * report overall success, while the async ones run on a fresh single-thread executor and retry
 * every three minutes until every send succeeds.
 */
package com.huawei.nce.analyzer.alarmmgmt.plugin;

import com.google.common.collect.Sets;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.alarmmgmt.constant.EnumSeverity;
import com.huawei.nce.analyzer.alarmmgmt.db.dao.ThresholdRangeConvert;
import com.huawei.nce.analyzer.alarmmgmt.model.AlarmThresholdEntity;
import com.huawei.nce.analyzer.alarmmgmt.util.NameUtils;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.type.parser.util.EnumUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 将阈值规则更新到评估ODAE中
 *
 */
public class AlarmThreshold2ODAE {
    private static final Logger LOGGER = LoggerFactory.getLogger(AlarmThreshold2ODAE.class);
    private static final String BR = "\n";
    private static final String ENCODING = "UTF-8";

    /**
     * Partition policy names passed to FileEvent; sendData uses CSV_PARTITION_POLICY for csv files
     * and JSON_PARTITION_POLICY for any other file type.
     */
    private static final String CSV_PARTITION_POLICY = "number";
    private static final String JSON_PARTITION_POLICY = "number_partition";
    private static final String CSV_FILE_TYPE = "csv";
    private static final String JSON_FILE_TYPE = "json";
    /**
     * Pause between failed attempts in milliseconds: 3 * 60 * 1000 = 180000, i.e. three minutes.
     */
    private static final int RETRY_INTERVAL = 3 * 60 * 1000;

    /**
     * 将阈值规则异步更新到ODAE
     *
     * @param entities 阈值实体
     */
    public static void asynUpdateRuleData(List<AlarmThresholdEntity> entities) {
        // Conversion runs on the caller's thread, so the background task only sends rules that are
        // already built.
        final Map<String, List<Rule>> rules = convertToSolutionRules(entities);
        LOGGER.warn("Start async threshold rule to ODAE");
        Runnable runnable = () -> {
            AlarmThreshold2ODAE alarmThreshold2ODAE = new AlarmThreshold2ODAE();
            boolean state = alarmThreshold2ODAE.updateRuleData(rules);
            // Retries with no attempt limit until every solution dataset accepts its rules; each
            // retry resends all solutions, including those that already succeeded.
            while (!state) {
                try {
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    LOGGER.error("InterruptedException", e);
                }
                state = alarmThreshold2ODAE.updateRuleData(rules);
            }
        };
        // Each call creates its own single-thread executor, so concurrent calls send and retry
        // independently of each other.
        Executors.newSingleThreadExecutor().execute(runnable);
    }

    public static void asynUpdateThresholdLimitData(List<AlarmThresholdEntity> entities) {
        // updateThresoldLimitData removes the datasets that succeeded from this map, so each retry
        // in the loop below resends only the failed ones; this needs a mutable map, which the
        // LinkedHashMap from the converter is.
        final Map<String, Map<String, Double>> limitDatas = convertToResThresholdLimits(entities);
        LOGGER.warn("Start async threshold limit data to ODAE");
        Runnable runnable = () -> {
            AlarmThreshold2ODAE alarmThreshold2ODAE = new AlarmThreshold2ODAE();
            boolean state = alarmThreshold2ODAE.updateThresoldLimitData(limitDatas);
            while (!state) {
                LOGGER.warn("Try send threshold again!");
                try {
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    LOGGER.error("InterruptedException", e);
                }
                state = alarmThreshold2ODAE.updateThresoldLimitData(limitDatas);
            }
        };
        Executors.newSingleThreadExecutor().execute(runnable);
    }

    /**
     * 将阈值规则同步更新到ODAE
     *
     * @param entities 阈值实体
     * @return 全部发送成功时为 true
     */
    public static boolean syncUpdateRuleData(List<AlarmThresholdEntity> entities) {
        // Sends once with no retry and returns false if any solution dataset failed; datasets that
        // did succeed keep the new rules.
        final Map<String, List<Rule>> rules = convertToSolutionRules(entities);
        LOGGER.warn("Start sync threshold rule to ODAE");
        AlarmThreshold2ODAE alarmThreshold2ODAE = new AlarmThreshold2ODAE();
        return alarmThreshold2ODAE.updateRuleData(rules);
    }

    /**
     * Sends once with no retry; false if any dataset failed, and datasets that succeeded are not
     * rolled back.
     */
    public static boolean syncUpdateThresholdLimitData(List<AlarmThresholdEntity> entities) {
        final Map<String, Map<String, Double>> limitDatas = convertToResThresholdLimits(entities);
        LOGGER.warn("Start sync threshold limit to ODAE");
        AlarmThreshold2ODAE alarmThreshold2ODAE = new AlarmThreshold2ODAE();
        return alarmThreshold2ODAE.updateThresoldLimitData(limitDatas);
    }

    /**
     * Sends one csv file per solution to the dataset that NameUtils derives from the solution
     * name. A failure is logged and remembered but does not stop the remaining solutions, so the
     * result is true only if none failed; an empty map yields true.
     */
    private boolean updateRuleData(Map<String, List<Rule>> rules) {
        Map<String, String> solutionRules = toRuleJson(rules);
        boolean state;
        boolean updateResult = true;
        for (Map.Entry<String, String> solutionRuleEntry : solutionRules.entrySet()) {
            String solution = solutionRuleEntry.getKey();
            String rule = solutionRuleEntry.getValue();
            String datasetName = NameUtils.getThresholdRuleDataset(solution);
            state = sendData(datasetName, rule, CSV_FILE_TYPE);
            if (!state) {
                LOGGER.error("send {} rule to ODAE failed ", datasetName);
                updateResult = false;
            }
        }
        LOGGER.warn("Finish sync threshold rule to ODAE");
        return updateResult;
    }

    /**
     * Sends each dataset's limit map as JSON. On return the input map holds only the datasets
     * whose send failed, so repeated calls with the same map narrow down to the failures. Example:
     * with datasets A and B where B fails, the method returns false and leaves only B in the map.
     */
    private boolean updateThresoldLimitData(Map<String, Map<String, Double>> limitDatas) {
        boolean updateResult = true;
        Set<String> successDataSetNames = Sets.newHashSetWithExpectedSize(limitDatas.size());
        for (Map.Entry<String, Map<String, Double>> resLimitData : limitDatas.entrySet()) {
            String datasetName = resLimitData.getKey();
            String jsonStr = JsonUtils.toJson(resLimitData.getValue());
            boolean state = sendData(datasetName, jsonStr, JSON_FILE_TYPE);
            if (!state) {
                LOGGER.error("send {} threshold limit to ODAE failed ", datasetName);
                updateResult = false;
                continue;
            }
            successDataSetNames.add(datasetName);
        }
        // Removal waits until after the loop because removing entries while iterating entrySet
        // would throw ConcurrentModificationException.
        successDataSetNames.forEach(limitDatas::remove);
        LOGGER.warn("Finish sync threshold limit to ODAE");
        return updateResult;
    }

    /**
     * Returns true without sending when the dataset name is null or contains BASESTATION, so those
     * cases count as successes. Otherwise it writes the payload as UTF-8 into a FileEvent named
     * dataset.filter, e.g. TINYF_THRESHOLD_WIFI_AP.json. A status of 0 means success; any other
     * status, or a caught IOException, DatasetNotFoundException or ServerException, returns false.
     */
    private boolean sendData(String datasetName, String csvStr, String filter) {
        if (!Objects.isNull(datasetName) && !datasetName.contains("BASESTATION")) {
            LOGGER.warn("send {} to ODAE start", datasetName);
        } else {
            LOGGER.warn("Dataset does not need to push to HDFS:{}", datasetName);
            return true;
        }
        String fileName = String.format(Locale.ENGLISH, "%s.%s", datasetName, filter);
        DatasetConnHelper helper = DatasetConnHelper.getInstance();
        IFileDatasetConn fileDataSetConn = null;
        Map<String, Object> params = new HashMap<>();
        try {
            // getBytes with a charset name can throw UnsupportedEncodingException, which is an
            // IOException; this is why IOException is in the catch list.
            InputStream inputStream = new ByteArrayInputStream(csvStr.getBytes(ENCODING));
            fileDataSetConn = helper.createFileConn(datasetName, params);
            String policyName = CSV_FILE_TYPE.equals(filter) ? CSV_PARTITION_POLICY : JSON_PARTITION_POLICY;
            FileEvent fileEvent = new FileEvent(inputStream, fileName, policyName);
            int state = fileDataSetConn.sendEvent(fileEvent);
            LOGGER.warn("send {} to ODAE end,state is {}, zero is success", datasetName, state);
            return state == 0;
        } catch (IOException | DatasetNotFoundException | ServerException e) {
            LOGGER.error("send data failed, datasetName is : {}", datasetName);
            return false;
        } finally {
            // Once a connection exists it is closed on every path, including after a failed send;
            // if createFileConn throws, nothing was opened.
            if (fileDataSetConn != null) {
                fileDataSetConn.close();
            }
        }
    }

    /**
     * Joins each solution's rules as one JSON object per line, each followed by a newline: two
     * rules give "{...}\n{...}\n", and an empty list gives an empty string that is still sent.
     */
    private Map<String, String> toRuleJson(Map<String, List<Rule>> rules) {
        Map<String, String> ruleJson = new HashMap<>();
        rules.forEach((key, ruleList) -> {
            StringBuilder jsonStr = new StringBuilder();
            ruleList.forEach(rule -> {
                jsonStr.append(JsonUtils.toJson(rule));
                jsonStr.append(BR);
            });
            ruleJson.put(key, jsonStr.toString());
        });
        return ruleJson;
    }


    /**
     * 转换成ODAE资源Json TINYF_THRESHOLD_solution_rt
     */
    private static Map<String, Map<String, Double>> convertToResThresholdLimits(List<AlarmThresholdEntity> alarmThresholdEntities) {
        // Groups first by solution and then by resource type; groupingBy throws
        // NullPointerException if any entity's solution is null. The LinkedHashMap keeps the order
        // in which groupingBy's HashMap iterates, not the input order.
        Map<String, Map<String, Double>> resLimitDatas = new LinkedHashMap<>();
        alarmThresholdEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getSolution))
                .forEach((solution, solutionEntities) -> addLimitDataBySolutionEntities(resLimitDatas, solution, solutionEntities));
        return resLimitDatas;
    }

    /**
     * Second grouping level; an entity with a null resource type makes groupingBy throw.
     */
    private static void addLimitDataBySolutionEntities(Map<String, Map<String, Double>> resLimitDatas, String solution,
                                                       List<AlarmThresholdEntity> solutionEntities) {
        solutionEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getResourceType))
                .forEach((resource, resourceEntities) -> addLimitDataByResourceEntities(resLimitDatas, solution, resource, resourceEntities));
    }

    /**
     * Builds one limit map per solution/resource pair and stores it under
     * TINYF_THRESHOLD_solution_resource in upper case, e.g. solution "wifi" and resource "ap" give
     * TINYF_THRESHOLD_WIFI_AP. The entry is added even when no entity yielded a limit, so an empty
     * map is still sent. Pairs that differ only in letter case map to one name, and the later pair
     * replaces the earlier.
     */
    private static void addLimitDataByResourceEntities(Map<String, Map<String, Double>> resLimitDatas, String solution,
                                                       String resource, List<AlarmThresholdEntity> resourceEntities) {
        Map<String, Double> limitDatas = new LinkedHashMap<>();
        resourceEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getMetricId))
                .forEach((metricId, metricEntities) -> addLimitData(limitDatas, metricEntities));
        if (!limitDatas.isEmpty()) {
            String datasetName = String.format(Locale.ENGLISH, "TINYF_THRESHOLD_%s_%s", solution, resource).toUpperCase(Locale.ENGLISH);
            resLimitDatas.put(datasetName, limitDatas);
        } else {
            LOGGER.warn("resourceType={},limit is null,metric ={}", resource);
            String datasetName = String.format(Locale.ENGLISH, "TINYF_THRESHOLD_%s_%s", solution, resource).toUpperCase(Locale.ENGLISH);
            resLimitDatas.put(datasetName, limitDatas);
        }
    }

    /**
     * Adds one entry for each entity whose limit ThresholdRangeConvert can compute, keyed by the
     * id NameUtils builds from metric id and severity. Entities with no limit or an empty id are
     * skipped. Entities that share a metric id and severity produce the same key, so the last
     * one's value wins.
     */
    private static void addLimitData(Map<String, Double> limitDatas, List<AlarmThresholdEntity> metricEntities) {
        metricEntities.forEach(metricEntity -> {
            Double value = ThresholdRangeConvert.getAlarmThresholdLimit(metricEntity);
            if (Objects.isNull(value)) {
                return;
            }
            String alarmMetricId = NameUtils.getAlarmMetricId(metricEntity.getMetricId(), metricEntity.getSeverity());
            if (StringUtils.isEmpty(alarmMetricId)) {
                LOGGER.error("alarmMetricId is null.{}", metricEntity);
                return;
            }
            limitDatas.put(alarmMetricId, value);
        });
    }


    /**
     * Builds one Rule per solution, resource type and metric id and appends it to the solution's
     * list; every entity needs a non-null solution, resource type and metric id, because
     * groupingBy rejects null keys.
     */
    private static Map<String, List<Rule>> convertToSolutionRules(List<AlarmThresholdEntity> alarmThresholdEntities) {
        Map<String, List<Rule>> rules = new LinkedHashMap<>();
        alarmThresholdEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getSolution))
                .forEach((solution, solutionEntities) -> {
                    // Each solution key occurs once in the grouping, so this always creates a new
                    // list.
                    List<Rule> ruleList = rules.computeIfAbsent(solution, list -> new ArrayList<>());
                    solutionEntities.stream().collect(Collectors.groupingBy(AlarmThresholdEntity::getResourceType))
                            .forEach((resource, resourceEntities) -> resourceEntities.stream()
                                    .collect(Collectors.groupingBy(AlarmThresholdEntity::getMetricId))
                                    .forEach((metricId, metricEntities) -> {
                                        Rule rule = new Rule();
                                        rule.setRuleId(NameUtils.getAlarmRuleId(solution, resource, metricId));
                                        List<Filter> globalFilters = new ArrayList<>();
                                        // Every rule gets exactly one group, with the fixed id "1"
                                        // and no instance filters.
                                        Group group = new Group();
                                        group.setGroupID("1");
                                        List<Filter> instanceFilters = new ArrayList<>();
                                        group.setObjects(instanceFilters);
                                        Set<String> alarmPeriods = new HashSet<>();
                                        // Each entity with a non-empty threshold range adds a
                                        // threshold, using that range as its condition and its
                                        // severity as its level. The entity's alarm period is
                                        // collected either way, and the set keeps repeated periods
                                        // only once.
                                        metricEntities.forEach(metricEntity -> {
                                            if (!AnlyStringUtils.isEmpty(metricEntity.getThresholdRange())) {
                                                Threshold threshold = new Threshold();
                                                threshold.setCondition(metricEntity.getThresholdRange());
                                                threshold.setLevel(String.valueOf(metricEntity.getSeverity()));
                                                group.getThresholds().add(threshold);
                                            }
                                            alarmPeriods.add(metricEntity.getAlarmPeriod());
                                        });
                                        // The sentinel threshold is appended after the real ones,
                                        // so it is always last and is present even when no entity
                                        // had a range.
                                        group.getThresholds().add(createEmptyThreshold());
                                        rule.getGroups().add(group);
                                        // The period filter goes into the rule's global objects,
                                        // not the group's; when no period resolves, the rule gets
                                        // an empty global filter list.
                                        Filter filter = getMetricAlarmPeriodFilter(alarmPeriods);
                                        if (null != filter) {
                                            globalFilters.add(filter);
                                        }
                                        rule.setObjects(globalFilters);
                                        ruleList.add(rule);
                                    }));
                });
        return rules;
    }

    /**
     * Maps each period name through EnumUtils to its length in seconds as a string and drops names
     * that do not resolve. Returns a whiteList filter named period over those values, or null when
     * none resolved.
     */
    private static Filter getMetricAlarmPeriodFilter(Set<String> alarmPeriods) {
        List<String> values = new ArrayList<>();
        alarmPeriods.forEach(alarmPeriod -> {
            EnumPeriod period = EnumUtils.getEnumPeriod(alarmPeriod);
            if (null != period) {
                values.add(String.valueOf(period.getSeconds()));
            }
        });
        if (CollectionUtils.isNotEmpty(values)) {
            Filter filter = new Filter();
            filter.setName("period");
            filter.setType("whiteList");
            filter.setValue(values);
            return filter;
        }
        return null;
    }

    /**
     * Builds the threshold appended last to every group. Its condition is the fixed string
     * "[-1879048191,-1879048191]", a range whose two bounds are equal, and its level is the value
     * of EnumSeverity.EMPTY.
     */
    private static Threshold createEmptyThreshold() {
        Threshold threshold = new Threshold();
        String range = String.format(Locale.ENGLISH, "[%d,%d]", -1879048191, -1879048191);
        threshold.setCondition(range);
        threshold.setLevel(String.valueOf(EnumSeverity.EMPTY.getValue()));
        return threshold;
    }
}
