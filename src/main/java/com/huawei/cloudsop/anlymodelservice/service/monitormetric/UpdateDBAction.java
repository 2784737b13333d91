/*
 * Persists every aggregate-root monitor object through queryDomainService and then hands
 * commonParams to AsynPipelineAction. Saving stops at the first object whose save returns FAIL,
 * and the outcome is stored as the update status on commonParams. On failure the chain ends with a
 * FAIL response, carrying the revert and update statuses, appended to the response list held by
 * commonParams.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto.StatusEnum;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto.UpdateStatusEnum;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Class saves the aggregate root instances and hands over to the pipeline action.
 */
@Service
public class UpdateDBAction extends AbstractMonitorMetric {
    @Autowired
    private QueryDomainService queryDomainService;

    @Autowired
    private AsynPipelineAction asynPipelineAction;

    @Override
    public void doCurrent(CommonParameters commonParams) {
        UpdateStatusEnum updateResult = UpdateStatusEnum.SUCCESS;

        // update monitor metric instance info
        for (Measurable aggregateObj : commonParams.getMonitorObjMap().get("aggregateRoot")) {
            String aggregateType = aggregateObj.getType().getMeasurableType();
            UpdateStatusEnum temp = queryDomainService
                    .saveInstances(commonParams.getMetricReq().getSolution(), aggregateType,
                            aggregateObj);
            // Only FAIL stops the loop and changes updateResult, so updateResult is either SUCCESS
            // or FAIL when it is checked below.
            if (temp.equals(UpdateStatusEnum.FAIL)) {
                updateResult = temp;
                break;
            }
        }

        commonParams.setUpdataResult(updateResult);
        if (updateResult.equals(UpdateStatusEnum.SUCCESS)) {
            doNext(commonParams);
        } else {
            doException(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        asynPipelineAction.doCurrent(commonParams);
    }

    @Override
    public void doException(CommonParameters commonParams) {
        // When called from doCurrent, the response's update status is FAIL and its revert status
        // is whatever the revert step stored, for example SUCCESS when only the save failed.
        MetricRespDto metricResp = new MetricRespDto();
        metricResp.setStatus(StatusEnum.FAIL);
        metricResp.setMonitorType(commonParams.getMonitorType());
        metricResp.setRevertStatus(commonParams.getRevertResult());
        metricResp.setUpdateStatus(commonParams.getUpdataResult());
        commonParams.getMetricResList().add(metricResp);
    }

    public void setQueryDomainService(QueryDomainService queryDomainService) {
        this.queryDomainService = queryDomainService;
    }

    public void setAsynPipelineAction(AsynPipelineAction asynPipelineAction) {
        this.asynPipelineAction = asynPipelineAction;
    }
}
