/*
 * For each monitored object and each requested metric, asks the metric domain service to enable or
 * disable that metric, and collects the returned atomic metrics and measurable objects. It reads
 * the metrics, monitor objects, command-failed ids, action and aggregate context from the shared
 * CommonParameters. On success it writes the object lists, the persistent-type map and the
 * instance mapping back onto CommonParameters, then hands off to IssueCollectorAction. If any of
 * the four gathered collections ends up empty, it appends a FAIL response instead and the chain
 * stops there.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.MetricDecomposeResult;
import com.huawei.nce.analyzer.common.domainservice.MetricDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DecomposeMetricsAction extends AbstractMonitorMetric
{
    @Autowired
    private IssueCollectorAction issueCollectorAction;

    @Autowired
    private MetricDomainService metricDomainService;

    private static final Logger LOGGER = LoggerFactory.getLogger(DecomposeMetricsAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        // With no requested metrics the method returns at once, adding no response and calling no
        // later stage.
        if (AnlyCollectionUtils.isEmpty(commonParams.getMetrics())) {
            return;
        }

        LOGGER.info("-- Step5: Start decompose metric, taskId={}", commonParams.getTaskId());

        List<? extends Measurable> monitorResObjects = commonParams.getMonitorObjects();
        Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics = new HashMap<>();
        Map<String, Set<String>> atomicInstance2AppInstance = new HashMap<>();
        Map<String, List<Measurable>> monitorObjMap = new HashMap<>();
        List<Measurable> aggregateRootList = new ArrayList<>();
        List<Measurable> allMonitorObjList = new ArrayList<>();
        for (Measurable monitorObj : monitorResObjects) {
            String appUuid = monitorObj.getId();
            // An object whose id is among the command-failed ids is skipped for every metric, so
            // it contributes no atomic metrics or measurables.
            if (commonParams.getCommandFailedIds().contains(appUuid)) {
                LOGGER.info("metric of object:{} will not decompose ,reason: command deployed Failed", appUuid);
                continue;
            }
            for (MetricDto indicator : commonParams.getMetrics()) {

                String metricId = indicator.getMetricId();
                List<EnumPeriod> periods = commonParams.getPeriods(indicator);
                // The result is null for any action other than "enable" or "disable"; the null
                // check below then leaves both lists empty, so that pair adds nothing to the maps.
                MetricDecomposeResult result = getAtomicMetrics(commonParams, monitorObj, metricId, periods);

                List<Metric> atomicMetricsList = new ArrayList<>();
                List<Measurable> measurableList = new ArrayList<>();
                if (null != result) {
                    atomicMetricsList.addAll(result.getMetricsToPublish());
                    measurableList.addAll(result.getMeasruables());
                }
                allMonitorObjList.addAll(measurableList);
                filterAggregateRootObj(aggregateRootList, measurableList);

                // The key joins object id and metric id with a hyphen, e.g. object "a1" and metric
                // "m7" give "a1-m7".
                String appInstance = appUuid + "-" + metricId;
                generateAtomicInstance2AppInstance(atomicInstance2AppInstance, appInstance, atomicMetricsList);

                MetricDto.PersistentTypeEnum persistentType = indicator.getPersistentType();
                // Atomic metrics from every object and metric with the same persistent type are
                // appended to one list, so repeats can build up until removeDuplication runs on
                // the map below.
                generatePersistentType2AtomicMetrics(persistentType2AtomicMetrics, persistentType, atomicMetricsList);
            }
        }

        monitorObjMap.put("aggregateRoot", aggregateRootList);
        monitorObjMap.put("allMonitorObj", allMonitorObjList);
        // Any single empty collection sends the run to doException; for example, if every object
        // was skipped as command-failed, all four are empty.
        if (atomicInstance2AppInstance.isEmpty()
                || persistentType2AtomicMetrics.isEmpty()
                || AnlyCollectionUtils.isEmpty(aggregateRootList)
                || AnlyCollectionUtils.isEmpty(allMonitorObjList)) {
            doException(commonParams);
        } else {

            // Only the aggregate-root list is passed through removeDuplication; the all-objects
            // list is stored as gathered.
            List<Measurable> aggregateRootResult = removeDuplication((monitorObjMap.get("aggregateRoot")));
            monitorObjMap.put("aggregateRoot", aggregateRootResult);
            commonParams.setMonitorObjMap(monitorObjMap);

            persistentType2AtomicMetrics = removeDuplication(persistentType2AtomicMetrics);
            commonParams.setPersistentType2AtomicMetrics(persistentType2AtomicMetrics);
            commonParams.setAtomicInstance2AppInstance(atomicInstance2AppInstance);

            // Later stages read the object map, the persistent-type map and the instance map, so
            // all three are set before this call.
            doNext(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        issueCollectorAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        // Logs the failure, then appends a FAIL response carrying the monitor type and error text
        // to the shared result list; no later stage is called.
        LOGGER.error("Metric decomposition is empty! taskId={}", commonParams.getTaskId());

        MetricRespDto metricResp = new MetricRespDto();
        metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
        metricResp.setMonitorType(commonParams.getMonitorType());
        metricResp.setErrMsg("Metric decomposition is empty!");
        commonParams.getMetricResList().add(metricResp);
    }

    private MetricDecomposeResult getAtomicMetrics(CommonParameters commonParams, Measurable monitorObj, String metricId, List<EnumPeriod> periods) {
        MetricDecomposeResult result = null;
        // Both service calls get the aggregate context that GetResObjectsAction stored on
        // CommonParameters, plus the request's solution and app.
        if (commonParams.getAction().equals("enable")) {
            result = metricDomainService.enableMetric(commonParams.getAggContext(), monitorObj, commonParams.getMetricReq().getSolution(), commonParams.getMetricReq().getApp(), metricId, periods);
        } else if (commonParams.getAction().equals("disable")) {
            result = metricDomainService.disableMetric(commonParams.getAggContext(), monitorObj, commonParams.getMetricReq().getSolution(), commonParams.getMetricReq().getApp(), metricId, periods);
        }
        return result;
    }

    private void generatePersistentType2AtomicMetrics(Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics, MetricDto.PersistentTypeEnum persistentType, List<Metric> atomicMetricsList) {
        // The list for a persistent type is created the first time that type is seen; a null
        // persistent type is a legal HashMap key and gets its own list.
        if (!persistentType2AtomicMetrics.containsKey(persistentType)) {
            List<Metric> metrics = new ArrayList<>();
            persistentType2AtomicMetrics.put(persistentType, metrics);
        }

        persistentType2AtomicMetrics.get(persistentType).addAll(atomicMetricsList);
    }

    /**
     * set Issue Collector Action
     *
     * @param issueCollectorAction IssueCollectorAction Issue Collector Action
     */
    public void setIssueCollectorAction(IssueCollectorAction issueCollectorAction) {
        this.issueCollectorAction = issueCollectorAction;
    }

    /**
     * set metric Domain Service
     *
     * @param metricDomainService Metric Domain Service
     */
    public void setMetricDomainService(MetricDomainService metricDomainService) {
        this.metricDomainService = metricDomainService;
    }
}
