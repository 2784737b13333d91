/*
 * Sends the commands prepared on CommonParameters to the collector adaptor as configuration: it
 * creates them on "enable" and deletes them on "disable". It then branches on the processed
 * result. A result of -1 means no usable work result; it appends a FAIL response with revert and
 * update status NONE and stops. A result of 1 stores the error map, marks the issue FAIL and hands
 * off to RevertCommandsAction. Any other value marks SUCCESS and continues to UpdateDBAction.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.ResultEnum;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IssueCommandsAction extends AbstractMonitorMetric {
    @Autowired
    private CollectorAdaptorService collectorAdaptorService;

    @Autowired
    private UpdateDBAction updateDBAction;

    @Autowired
    private RevertCommandsAction revertCommandsAction;

    private static final Logger LOGGER = LoggerFactory.getLogger(IssueCommandsAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        Map<String, Map<String, String>> errorCode2FailInstanceInfos = new HashMap<>();
        WorkResult<MonitorInstanceResource> issueResult = null;
        try {
            long taskId = commonParams.getTaskId();
            String solutionId = commonParams.getMetricReq().getSolution();
            List<Command> configInfo = commonParams.getIssueCommands();
            LOGGER.info("-- Start collectorAdaptorService create config,taskId={},solutionId:{},metricsMapper: {}", taskId,
                solutionId, configInfo);
            long start = System.currentTimeMillis();
            // Objects.equals lets a null action match neither branch instead of throwing, which
            // leaves issueResult null.
            if (Objects.equals(commonParams.getAction(), "enable")) {
                issueResult = collectorAdaptorService.createConfig(solutionId, configInfo);
            } else if (Objects.equals(commonParams.getAction(), "disable")) {
                issueResult = collectorAdaptorService.deleteConfig(solutionId, configInfo);
            }
            long cost = System.currentTimeMillis() - start;
            LOGGER.info("-- Finish collectorAdaptorService create config, cost time:{}(ms), taskId={}, issueResult:{}", cost,
                taskId, issueResult);
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Issue config fails!", e);
        }
        // Preset to -1 so that a null issueResult, from an unmatched action or a caught exception,
        // lands in the first branch below.
        int result = -1;
        if (issueResult != null) {
            // The atomic-metric map is passed as null because the command path builds no
            // persistent-type map.
            result = processIssueResult(issueResult, errorCode2FailInstanceInfos, null);
        }
        if (result == -1) {
            MetricRespDto metricResp = new MetricRespDto();
            metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
            metricResp.setMonitorType(commonParams.getMonitorType());
            metricResp.setRevertStatus(MetricRespDto.RevertStatusEnum.NONE);
            metricResp.setUpdateStatus(MetricRespDto.UpdateStatusEnum.NONE);
            commonParams.getMetricResList().add(metricResp);
        } else if (result == 1) {
            commonParams.setErrorCode2Instances(errorCode2FailInstanceInfos);
            commonParams.setIssueResult(ResultEnum.FAIL);
            doException(commonParams);
        } else {
            commonParams.setIssueResult(ResultEnum.SUCCESS);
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
        // Failed command issuing is rolled back through RevertCommandsAction rather than the
        // metric path's RevertAction.
        revertCommandsAction.doCurrent(commonParams);
    }

    /**
     * set Collector Adaptor Service
     *
     * @param collectorAdaptorService {@link CollectorAdaptorService}
     */
    public void setCollectorAdaptorService(CollectorAdaptorService collectorAdaptorService) {
        this.collectorAdaptorService = collectorAdaptorService;
    }
}
