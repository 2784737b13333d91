/*
 * Loads the inventory resources named by the request ids for the request's solution and measurable
 * type. It passes them through a newly created aggregate context, then dispatches to command or
 * metric decomposition by monitor type. The context is stored on CommonParameters so later stages
 * can reuse it. An empty result appends a FAIL response and ends the chain.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.ResourceDto;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContextFactory;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GetResObjectsAction extends AbstractMonitorMetric
{
    @Autowired
    private DecomposeCommandsAction decomposeCommandsAction;

    @Autowired
    private DecomposeMetricsAction decomposeMetricsAction;

    @Autowired
    private QueryDomainService queryDomainService;

    @Autowired
    private AggregateContextFactory aggregateContextFactory;

    private static final Logger LOGGER = LoggerFactory.getLogger(GetResObjectsAction.class);

    @Override
    public void doCurrent(CommonParameters commonParams) {
        MetricMonitorReq metricReq = commonParams.getMetricReq();
        String solution = metricReq.getSolution();
        ResourceDto resource = metricReq.getResItem();

        String measurableType = resource.getMeasurableType();
        List<? extends Measurable> monitorResObjects = queryDomainService.getInvResByIds(solution, measurableType, commonParams.getIds());
        // A new context is created on every call and stored before caching, so it is set on
        // CommonParameters even if caching then fails.
        AggregateContext aggContext = aggregateContextFactory.create();
        commonParams.setAggContext(aggContext);
        try {
            // cacheAndGet replaces the queried list; if it throws, the error is logged and the
            // assignment never happens, so the uncached query result is used.
            monitorResObjects = aggContext.cacheAndGet(monitorResObjects, true);
        } catch (AnlyServiceException e) {
            LOGGER.error("Get cache failed! taskId={}", commonParams.getTaskId(), e);
        }
        // Dispatch happens only when at least one object was found; otherwise doException records
        // the failure.
        if (AnlyCollectionUtils.isEmpty(monitorResObjects)) {
            doException(commonParams);
        } else {
            commonParams.setMonitorObjects(monitorResObjects);
            doNext(commonParams);
        }
    }

    @Override
    public void doNext(CommonParameters commonParams) {
        // The two checks are independent; a monitor type that is neither COMMAND nor METRIC
        // reaches no stage and adds no response.
        if (commonParams.getMonitorType().equals(MetricRespDto.MonitorTypeEnum.COMMAND)) {
            decomposeCommandsAction.doCurrent(commonParams);
        }
        if (commonParams.getMonitorType().equals(MetricRespDto.MonitorTypeEnum.METRIC)) {
            decomposeMetricsAction.doCurrent(commonParams);
        }
    }

    @Override
    public void doException(CommonParameters commonParams) {
        // Logs the failure, then appends a FAIL response with the monitor type and error text to
        // the shared result list.
        LOGGER.error("Get monitorObjects is null! Monitor type={}, taskId={}", commonParams.getMonitorType(),
                commonParams.getTaskId());

        MetricRespDto metricResp = new MetricRespDto();
        metricResp.setStatus(MetricRespDto.StatusEnum.FAIL);
        metricResp.setMonitorType(commonParams.getMonitorType());
        metricResp.setErrMsg("Get monitorObjects is null!");
        commonParams.getMetricResList().add(metricResp);
    }

    /**
     * set Decompose Commands Action
     *
     * @param decomposeCommandsAction Decompose Commands Action
     */
    public void setDecomposeCommandsAction(DecomposeCommandsAction decomposeCommandsAction) {
        this.decomposeCommandsAction = decomposeCommandsAction;
    }

    /**
     * set Decompose Metrics Action
     *
     * @param decomposeMetricsAction decompose Metrics Action
     */
    public void setDecomposeMetricsAction(DecomposeMetricsAction decomposeMetricsAction) {
        this.decomposeMetricsAction = decomposeMetricsAction;
    }

    /**
     * set Query Domain Service
     *
     * @param queryDomainService query Domain Service
     */
    public void setQueryDomainService(QueryDomainService queryDomainService) {
        this.queryDomainService = queryDomainService;
    }

    /**
     * set Aggregate Context Factory
     *
     * @param aggregateContextFactory Aggregate Context Factory
     */
    public void setAggregateContextFactory(AggregateContextFactory aggregateContextFactory) {
        this.aggregateContextFactory = aggregateContextFactory;
    }
}
