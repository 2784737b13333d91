/*
 * Sends the persistent-type-to-atomic-metrics map built by DecomposeMetricsAction to the collector
 * adaptor. Instances are created for "enable" and deleted for "disable", and then the per-type
 * work results are inspected. A nonzero overall result stores the error-code map, marks the issue
 * FAIL and passes to RevertAction. A zero result marks SUCCESS with revert status NONE and
 * continues to UpdateDBAction. If the adaptor call throws or returns nothing, the method logs and
 * returns without adding a response or calling another stage.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.ResultEnum;
import com.huawei.cloudsop.anlymodelservice.model.VersionInfo;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IssueCollectorAction extends AbstractMonitorMetric
{
    @Autowired
    private CollectorAdaptorService collectorAdaptorService;

    @Autowired
    private UpdateDBAction updateDBAction;

    @Autowired
    private RevertAction revertAction;

    private static final Logger LOGGER = LoggerFactory.getLogger(IssueCollectorAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        // Stays null when the action matches neither string or the adaptor call throws; both cases
        // end in the empty-map branch below.
        Map<MetricDto.PersistentTypeEnum, WorkResult<MonitorInstanceResource>> issueResultMap = null;
        try {
            String solutionId = commonParams.getMetricReq().getSolution();
            Map<MetricDto.PersistentTypeEnum, List<Metric>> metricsMapper = commonParams.getPersistentType2AtomicMetrics();
            String action = commonParams.getAction();
            long taskId = commonParams.getTaskId();
            LOGGER.info("-- Start collectorAdaptorService create instance,taskId={}, solutionId:{}, metricsMapper:{}", taskId,
                    solutionId, metricsMapper);
            long start = System.currentTimeMillis();
            List<VersionInfo> versionItems = commonParams.getMetricReq().getVersionItems();
            if (action.equals("enable")) {
                issueResultMap = collectorAdaptorService.createInstanceManage(solutionId, metricsMapper, versionItems);
            } else if (action.equals("disable")) {
                issueResultMap = collectorAdaptorService.deleteInstanceManage(solutionId, metricsMapper, versionItems);
            }
            long cost = System.currentTimeMillis() - start;
            LOGGER.info("-- Finish collectorAdaptorService create instance, cost time:{}(ms), taskId={}, issueResultMap: {}", cost,
                    taskId, issueResultMap);
        } catch (Exception e) {
            // Every exception is caught here, so a failing adaptor call falls through to the
            // empty-result check instead of leaving the method.
            LOGGER.error("Issue metric fail throw exceptions!", e);
        }
        // MapUtils.isEmpty treats both null and an empty map as empty.
        if (MapUtils.isEmpty(issueResultMap)) {
            LOGGER.error("Issue metrics is empty! Persistent type map size is {}.solution={}",
                    commonParams.getPersistentType2AtomicMetrics().size(),
                    commonParams.getMetricReq().getSolution());
            return;
        }

        Map<String, Map<String, String>> errorCode2failMetrics = new HashMap<>();
        // errorCode2failMetrics is filled while the results are processed, but it is stored on
        // CommonParameters only when the outcome is a failure.
        int issueResult = processIssueResult(issueResultMap, errorCode2failMetrics, commonParams.getPersistentType2AtomicMetrics());
        if (issueResult != 0) {
            commonParams.setErrorCode2Instances(errorCode2failMetrics);
            commonParams.setIssueResult(ResultEnum.FAIL);
            doException(commonParams);
        } else {
            commonParams.setIssueResult(ResultEnum.SUCCESS);
            // Revert status is NONE on success because no rollback is started on this path.
            commonParams.setRevertResult(MetricRespDto.RevertStatusEnum.NONE);
            doNext(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        updateDBAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        revertAction.doCurrent(commonParams);
    }

    private int processIssueResult(Map<MetricDto.PersistentTypeEnum,
            WorkResult<MonitorInstanceResource>> issueResultMap,
            Map<String, Map<String, String>> errorCode2FailInstanceInfos,
            Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics) {
        // Every persistent type is checked, and the last nonzero single result is kept: results 0,
        // 1, 0 give 1, and 1, 0, 2 give 2. All entries write into one shared error map.
        int result = 0;
        for (Map.Entry<MetricDto.PersistentTypeEnum, WorkResult<MonitorInstanceResource>> entry : issueResultMap.entrySet()) {
            WorkResult<MonitorInstanceResource> workResult = entry.getValue();
            // Delegates to the single-WorkResult overload, which gets the same error map and
            // atomic-metric map for every entry.
            int singleResult = processIssueResult(workResult, errorCode2FailInstanceInfos, persistentType2AtomicMetrics);
            if (singleResult != 0) {
                result = singleResult;
            }
        }
        return result;
    }

    /**
     * set Collector Adaptor Service
     *
     * @param collectorAdaptorService collector Adaptor Service
     */
    public void setCollectorAdaptorService(CollectorAdaptorService collectorAdaptorService) {
        this.collectorAdaptorService = collectorAdaptorService;
    }

    /**
     * set Revert Action
     *
     * @param revertAction revert Action
     */
    public void setRevertAction(RevertAction revertAction) {
        this.revertAction = revertAction;
    }
}
