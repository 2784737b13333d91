/*
 * Undoes the collector-side effect of a monitor metric task whose issuing partly failed, then
 * passes control to UpdateDBAction. doCurrent takes the failed instances from commonParams and
 * turns each "uuid-metricId" entry into atomic metrics, grouped by persistent type. It then
 * removes duplicates and sends all groups to the collector adaptor in one call. The task's action
 * picks the direction: an "enable" task is undone by disabling and deleting, a "disable" task by
 * enabling and creating. The outcome is stored as the revert status on commonParams, which the
 * later actions read, and the chain goes on to doNext even when the revert failed.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto.PersistentTypeEnum;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto.RevertStatusEnum;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.MetricDecomposeResult;
import com.huawei.nce.analyzer.common.domainservice.MetricDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Class reverts the monitor metric instances whose issuing failed.
 */
@Service
public class RevertAction extends AbstractMonitorMetric {
    @Autowired
    private CollectorAdaptorService collectorAdaptorService;

    @Autowired
    private MetricDomainService metricDomainService;

    /**
     * Next action in the chain; doNext hands the same commonParams object to it.
     */
    @Autowired
    private UpdateDBAction updateDBAction;

    private static final Logger LOGGER = LoggerFactory.getLogger(RevertAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        long taskId = commonParams.getTaskId();
        LOGGER.warn("Start revert metric action, taskId={}", taskId);

        // The failed-instance set passes through getAppInstances, and
        // generateRevertPersistentType2AtomicMetrics then expects every resulting entry to split
        // on a hyphen into a monitor object id and a metric id.
        Set<String> failInstances = getIssueFailInstances(commonParams);
        Set<String> appInstances = getAppInstances(commonParams, failInstances);
        Map<PersistentTypeEnum, List<Metric>> revertPersistentType2AtomicMetrics =
                generateRevertPersistentType2AtomicMetrics(commonParams, appInstances);
        // rollBack receives the same map object after removeDuplication has run on it; any return
        // value of removeDuplication is not used.
        removeDuplication(revertPersistentType2AtomicMetrics);
        Map<PersistentTypeEnum,WorkResult<MonitorInstanceResource>> revertResults =
                rollBack(commonParams, revertPersistentType2AtomicMetrics);

        // Starts as SUCCESS, so a "disable" task whose result map is empty still reports SUCCESS,
        // because the empty-map FAIL branch only applies to "enable".
        RevertStatusEnum revertResult = RevertStatusEnum.SUCCESS;
        // A null or empty result map counts as FAIL for an "enable" task. Otherwise the first
        // persistent type with a non-zero error code makes the whole revert FAIL and ends the scan.
        if(!MapUtils.isEmpty(revertResults)){
            for (Map.Entry<PersistentTypeEnum, WorkResult<MonitorInstanceResource>> entry : revertResults.entrySet()) {
                WorkResult<MonitorInstanceResource> workResult = entry.getValue();
                if (workResult.getErrorCode() != 0) {
                    LOGGER.error("Revert instance workResult not success, workResult:{}", workResult);

                    revertResult = RevertStatusEnum.FAIL;
                    break;
                }
            }
        }else if(commonParams.getAction().equals("enable")){
            LOGGER.error("RevertResultMap is empty.");

            revertResult = RevertStatusEnum.FAIL;
        }
        commonParams.setRevertResult(revertResult);
        LOGGER.info("Revert status is:{}", revertResult);
        // doNext runs whatever revertResult is, so the database update happens after a failed
        // revert too; RevertCommandsAction instead stops at doException on FAIL.
        doNext(commonParams);
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        updateDBAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        setRevertExceptionIfAbsent(commonParams);
    }

    /**
     * Method is used to build the atomic metrics to revert, grouped by persistent type.
     *
     * @param commonParams common parameters used among different metric actions.
     * @param appInstances failed instances, each formatted as "uuid-metricId".
     * @return atomic metrics to revert per persistent type.
     */
    private Map<PersistentTypeEnum, List<Metric>> generateRevertPersistentType2AtomicMetrics(
            CommonParameters commonParams, Set<String> appInstances){
        Map<PersistentTypeEnum, List<Metric>> revertPersistentType2AtomicMetrics = new HashMap<>();

        for (String appInstance : appInstances) {
            // Example: "obj1-m7" gives uuid "obj1" and appMetricId "m7"; for "obj1-m7-x" the text
            // after the second hyphen is dropped.
            String[] instance = appInstance.split("-");
            String uuid = instance[0];
            String appMetricId = instance[1];
            // If no MetricDto matches appMetricId, persistentType stays null and periods stays an
            // empty list; any metrics found are then grouped under a null key, which HashMap
            // allows.
            PersistentTypeEnum persistentType = null;
            List<EnumPeriod> periods = new ArrayList<>(10);

            // 找到需要回滚的监控对象
            Measurable revertObj = commonParams.getMonitorObjects().parallelStream()
                    .filter(resObj -> resObj.getId().equals(uuid)).findAny()
                    .orElse(null);

            // 找到对应的指标以及该指标对应的周期（可能有很多个）
            for (MetricDto indicator : commonParams.getMetrics()) {
                // break keeps the first MetricDto with this id, so its persistent type and periods
                // are the ones used.
                if (indicator.getMetricId().equals(appMetricId)) {
                    persistentType = indicator.getPersistentType();
                    periods = commonParams.getPeriods(indicator);
                    break;
                }
            }

            // periods starts as a new list, so an instance is skipped here only when getPeriods
            // returned null.
            if(!Objects.isNull(periods)){
                MetricDecomposeResult result = getRevertAtomicMetrics(commonParams, revertObj, appMetricId, periods);

                List<Metric> revertAtoMetrics = new ArrayList<>();
                // A null result, as for an action other than "enable" or "disable", adds nothing
                // for this instance.
                if (null != result) {
                    revertAtoMetrics.addAll(result.getMetricsToPublish());
                }
                for (Metric metric : revertAtoMetrics){
                    // A list is created for a persistent type only when a metric arrives for it,
                    // so types with no metrics get no key, and metrics from several instances with
                    // the same type share one list.
                    if (!revertPersistentType2AtomicMetrics.containsKey(persistentType)){
                        List<Metric> metrics = new ArrayList<>();
                        revertPersistentType2AtomicMetrics.put(persistentType, metrics);
                    }
                    revertPersistentType2AtomicMetrics.get(persistentType).add(metric);
                }
            }
        }
        return revertPersistentType2AtomicMetrics;
    }

    /**
     * Picks the opposite domain operation to the task's action: an "enable" task is decomposed
     * with disableMetric, a "disable" task with enableMetric, and any other action yields null.
     */
    private MetricDecomposeResult getRevertAtomicMetrics(CommonParameters commonParams, Measurable monitorObj,
                                                         String metricId, List<EnumPeriod> periods){
        MetricDecomposeResult result = null;
        if(commonParams.getAction().equals("enable")){
            result= metricDomainService.disableMetric(commonParams.getAggContext(), monitorObj,
                    commonParams.getMetricReq().getSolution(), commonParams.getMetricReq().getApp(), metricId, periods);

        }else if(commonParams.getAction().equals("disable")){
            result= metricDomainService.enableMetric(commonParams.getAggContext(), monitorObj,
                    commonParams.getMetricReq().getSolution(), commonParams.getMetricReq().getApp(), metricId, periods);
        }
        return result;
    }

    /**
     * Method is used to rollBack the metric instance.
     *
     * @param commonParams common parameters used among different metric actions.
     * @param revertPersistentType2AtomicMetrics the metrics which should be reverted.
     * @return revert results per persistent type.
     */
    private Map<PersistentTypeEnum,WorkResult<MonitorInstanceResource>> rollBack(
            CommonParameters commonParams,
            Map<PersistentTypeEnum, List<Metric>> revertPersistentType2AtomicMetrics){

        Map<PersistentTypeEnum,WorkResult<MonitorInstanceResource>> revertResult = new HashMap<>();

        long taskId = commonParams.getTaskId();
        LOGGER.info("-- Start collectorAdaptorService delete instance, taskId={}, revertPersistentType2AtomicMetrics:{}",
                taskId, revertPersistentType2AtomicMetrics);
        long start = System.currentTimeMillis();
        // An "enable" task deletes the issued instances and a "disable" task creates the deleted
        // ones again. For any other action the empty map is returned.
        if(commonParams.getAction().equals("enable")){
            // Both collector calls receive all persistent-type groups at once and return a map
            // keyed by persistent type, which doCurrent scans for a non-zero error code.
            revertResult = collectorAdaptorService.deleteInstanceManage(
                    commonParams.getMetricReq().getSolution(), revertPersistentType2AtomicMetrics,
                    commonParams.getMetricReq().getVersionItems());
        }else if(commonParams.getAction().equals("disable")){
            revertResult = collectorAdaptorService.createInstanceManage(
                    commonParams.getMetricReq().getSolution(), revertPersistentType2AtomicMetrics,
                    commonParams.getMetricReq().getVersionItems());
        }
        long cost = System.currentTimeMillis() - start;
        LOGGER.info("-- Finish collectorAdaptorService delete instance, cost time:{}(ms), taskId={}, issueResult:{}",
                cost, taskId, revertResult);

        return revertResult;
    }

    /**
     * The setters let the three collaborators be set directly instead of through field injection.
     */
    public void setCollectorAdaptorService(CollectorAdaptorService collectorAdaptorService) {
        this.collectorAdaptorService = collectorAdaptorService;
    }

    public void setMetricDomainService(MetricDomainService metricDomainService) {
        this.metricDomainService = metricDomainService;
    }

    public void setUpdateDBAction(UpdateDBAction updateDBAction) {
        this.updateDBAction = updateDBAction;
    }
}
