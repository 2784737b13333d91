/*
 * Shared helpers for the monitoring workflow steps. They drop duplicate measurables, metrics and
 * collection commands, and record which application instances use each atomic metric or command.
 * They also turn a collector work result into a map from error code to failed atomic-instance keys
 * and reasons. Every key built here joins an id, a hyphen, and a metric or command id.
 * generateAtomicInstance2AppInstance and processIssueResult write keys in that form, and
 * getIssueFailInstances and getAppInstances look them up in the shared CommonParameters context,
 * so the form must match on both sides.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * [业务对象]指标监控业务对象，纳管功能抽象层<br>
 */
public abstract class AbstractMonitorMetric implements IMonitorMetricAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractMonitorMetric.class);

    /**
     * Static, so every subclass and instance shares one map; getErrcode2errreason returns this
     * same mutable map, not a copy.
     */
    private static final Map<String, String> ERRCODE2ERRREASON = new HashMap<>();

    /**
     * 获取ERRCODE2ERRREASON
     *
     * @return ERRCODE2ERRREASON
     */
    public static Map<String, String> getErrcode2errreason() {
        return ERRCODE2ERRREASON;
    }

    /**
     * Keeps the first element with each id and preserves input order; equality is by getId alone,
     * so different objects with one id collapse. Each element scans the result built so far, so
     * the cost grows with the square of the list size. Example: ids [a, b, a] give [a, b].
     */
    protected List<Measurable> removeDuplication(List<Measurable> duplicateObjectsList) {
        List<Measurable> removeDupResult = new ArrayList<>(duplicateObjectsList.size());
        for (Measurable monitorObj : duplicateObjectsList) {
            if (!contains(removeDupResult, monitorObj)) {
                removeDupResult.add(monitorObj);
            }
        }
        return removeDupResult;
    }

    /**
     * Replaces each value list in the given map and returns that same map rather than a new one.
     * Two metrics are duplicates only when both metric id and owner id match. Keys are left as
     * they are, including keys whose list is empty.
     */
    protected Map<MetricDto.PersistentTypeEnum, List<Metric>> removeDuplication(
        Map<MetricDto.PersistentTypeEnum, List<Metric>> duplicateMetricsMap) {

        for (Map.Entry<MetricDto.PersistentTypeEnum, List<Metric>> entry : duplicateMetricsMap.entrySet()) {
            List<Metric> dupMetrics = entry.getValue();
            List<Metric> metricsResult = new ArrayList<>(dupMetrics.size());
            for (Metric metric : dupMetrics) {
                if (!contains(metricsResult, metric)) {
                    metricsResult.add(metric);
                }
            }

            duplicateMetricsMap.put(entry.getKey(), metricsResult);
        }

        return duplicateMetricsMap;

    }

    /**
     * Commands count as duplicates only when command id, owner id and param all match, so one
     * command id with two different params is kept twice.
     */
    protected List<Command> removeCommandDuplication(List<Command> duplicateCommands) {
        List<Command> removeDupResult = new ArrayList<>(duplicateCommands.size());
        for (Command command : duplicateCommands) {
            if (!contains(removeDupResult, command)) {
                removeDupResult.add(command);
            }
        }
        return removeDupResult;
    }

    /**
     * Appends the aggregate root of each measurable to the caller's list in input order, because
     * collect keeps encounter order even on a parallel stream; repeated roots are appended again,
     * not merged.
     */
    protected void filterAggregateRootObj(List<Measurable> aggregateRootList, List<Measurable> measurableList) {
        aggregateRootList.addAll(
            measurableList.parallelStream().map(Measurable::getAggregateRoot).collect(Collectors.toList()));
    }

    /**
     * Adds appInstance to the set stored under each element's atomic-instance key in the caller's
     * map. A metric's key is its owner id plus "-" plus its metric id, and a command's key uses
     * its command id instead; an element of any other type is filed under the empty key. Example:
     * owner n1, metric cpu, app a1 puts a1 into the set under n1-cpu.
     */
    protected void generateAtomicInstance2AppInstance(Map<String, Set<String>> atomicInstance2AppInstance,
        String appInstance, List<?> atomicList) {
        atomicList.parallelStream().forEach(obj -> {
            String atomicInstance = "";
            if (obj instanceof Metric) {
                atomicInstance = ((Metric) obj).getOwner().getId() + "-" + ((Metric) obj).getMetricId();
            } else if (obj instanceof Command) {
                atomicInstance = ((Command) obj).getOwner().getId() + "-" + ((Command) obj).getCommandId();
            }
            // The set is created on first sight of a key, so later calls for other application
            // instances add to that same set.
            if (!atomicInstance2AppInstance.containsKey(atomicInstance)) {
                Set<String> appInstances = new HashSet<>();
                atomicInstance2AppInstance.put(atomicInstance, appInstances);
            }
            atomicInstance2AppInstance.get(atomicInstance).add(appInstance);
        });
    }

    /**
     * Returns the work result's error code unchanged. On failure it also records, per error code,
     * which atomic-instance keys failed and why, writing into the caller's
     * errorCode2FailInstanceInfos.
     */
    protected int processIssueResult(WorkResult<MonitorInstanceResource> workResult,
        Map<String, Map<String, String>> errorCode2FailInstanceInfos,
        Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics) {
        int errorCode = workResult.getErrorCode();
        LOGGER.info("WorkResult returns:{}", errorCode);
        // Zero means success, and nothing is recorded.
        if (errorCode == 0) {
            return errorCode;
        }

        LOGGER.error("processIssueResult errorCode={}", errorCode);

        // Code -1 with no details marks every metric in persistentType2AtomicMetrics as failed
        // under the key "5006" with one fixed reason; commands are not marked on this path.
        if (errorCode == -1 && workResult.getDetails().size() == 0 &&
            persistentType2AtomicMetrics != null) {
            persistentType2AtomicMetrics.forEach((persistentTypeEnum, metricList) ->
                metricList.forEach(metric -> {
                    String atomicInstanceKey1 = metric.getOwner().getId() + "-" + metric.getMetricId();
                    Map<String, String> atomicInstanceKey2ErrorReasons1 = AnlyMapUtils
                        .getValueMapAndCreateIfAbsent(errorCode2FailInstanceInfos, "5006");
                    atomicInstanceKey2ErrorReasons1.put(atomicInstanceKey1, "collectorAdaptor Exception");

                }));
            JsonUtils.toJson(errorCode2FailInstanceInfos);
            return errorCode;
        }

        // Otherwise, each detail that carries an error code marks every key of its resource's
        // indicator mapper as failed under that detail's code, and details with an empty code are
        // skipped. Example: uuid r1, mapper keys c1 and c2, and code E1 give r1-c1 and r1-c2 under
        // E1, both with the detail's reason.
        List<WorkDetail<MonitorInstanceResource>> workDetailList = workResult.getDetails();
        for (WorkDetail<MonitorInstanceResource> workDetail : workDetailList) {
            if (AnlyStringUtils.isEmpty(workDetail.getErrorCode())) {
                continue;
            }
            String detailErrorCode = workDetail.getErrorCode();
            String errorReason = workDetail.getErrReason();
            MonitorInstanceResource resInstance = workDetail.getData();
            String atomicMeasurableId = resInstance.getUuid();

            Map<String, String> atomicMetricCommandId2CollectorIds = resInstance.getIndicatorMapper();
            for (Map.Entry<String, String> commandId2CollectorId : atomicMetricCommandId2CollectorIds.entrySet()) {
                String atomicMetricCommandId = commandId2CollectorId.getKey();
                String atomicInstanceKey = atomicMeasurableId + "-" + atomicMetricCommandId;
                Map<String, String> atomicInstanceKey2ErrorReasons = AnlyMapUtils
                    .getValueMapAndCreateIfAbsent(errorCode2FailInstanceInfos, detailErrorCode);
                atomicInstanceKey2ErrorReasons.put(atomicInstanceKey, errorReason);
            }
        }
        return errorCode;
    }

    /**
     * Flattens the key sets of every error code into one set, so a key that failed under several
     * codes appears once. Needs errorCode2Instances to be set on the context, because entrySet is
     * called on it directly.
     */
    protected Set<String> getIssueFailInstances(CommonParameters commonParams) {
        return commonParams.getErrorCode2Instances()
            .entrySet().parallelStream()
            .map(entry -> entry.getValue())
            .map(Map::keySet)
            .flatMap(set -> set.stream())
            .collect(Collectors.toSet());
    }

    /**
     * Looks up each failed key in the atomic-instance map built by
     * generateAtomicInstance2AppInstance and unions the application instances found; keys with no
     * recorded set are skipped. The set is synchronized because the parallel stream adds to it
     * from several threads.
     */
    protected Set<String> getAppInstances(CommonParameters commonParams, Set<String> failInstances) {
        Set<String> appInstances = Collections.synchronizedSet(new HashSet<>());

        failInstances.parallelStream().forEach(atomMetric -> {
            Set<String> tmpAppInstances = commonParams.getAtomicInstance2AppInstance().get(atomMetric);
            if (AnlyCollectionUtils.isEmpty(tmpAppInstances)) {
                return;
            }
            appInstances.addAll(tmpAppInstances);
        });
        return appInstances;
    }

    /**
     * Measurable match by id only; an empty list never contains anything.
     */
    private boolean contains(List<Measurable> measurableList, Measurable monitorObj) {
        if (!AnlyCollectionUtils.isEmpty(measurableList)) {
            return measurableList.parallelStream()
                .anyMatch(measurable -> measurable.getId().equals(monitorObj.getId()));
        }
        return false;
    }

    /**
     * A metric matches only when both its metric id and its owner id are equal.
     */
    private boolean contains(List<Metric> metricList, Metric obj) {
        if (!AnlyCollectionUtils.isEmpty(metricList)) {
            String metricId = obj.getMetricId();
            Measurable measurable = obj.getOwner();
            String uuid = measurable.getId();
            return metricList.parallelStream()
                .anyMatch(metric -> metricId.equals(metric.getMetricId())
                    && uuid.equals(metric.getOwner().getId())
                );
        }
        return false;
    }

    /**
     * A command matches only when its command id, owner id and param are all equal.
     */
    private boolean contains(List<Command> removeDupResult, Command obj) {
        if (!AnlyCollectionUtils.isEmpty(removeDupResult)) {
            String commandId = obj.getCommandId();
            String param = obj.getParam();
            Measurable measurable = obj.getOwner();
            String uuid = measurable.getId();
            return removeDupResult.parallelStream()
                .anyMatch(command -> commandId.equals(command.getCommandId())
                    && uuid.equals((command.getOwner()).getId()) && param.equals(command.getParam())
                );
        }
        return false;
    }

    /**
     * 设置异常还原metricResList
     *
     * @param commonParams 公共资源参数
     */
    protected void setRevertExceptionIfAbsent(CommonParameters commonParams) {
        /*无指标则置状态为异常*/
        if (!CollectionUtils.isEmpty(commonParams.getMetricResList())) {
            // Any existing response is kept untouched; the failure response is added only when the
            // list is empty.
            return;
        }

        // The added response reports FAIL with update status NONE. It carries the context's
        // monitor type and revert result, so the caller still learns the revert outcome.
        MetricRespDto metricResp = new MetricRespDto();
        metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
        metricResp.setMonitorType(commonParams.getMonitorType());
        metricResp.setRevertStatus(commonParams.getRevertResult());
        metricResp.setUpdateStatus(MetricRespDto.UpdateStatusEnum.NONE);
        commonParams.getMetricResList().add(metricResp);
    }

}
