/*
 * Exposes the analyzer monitor-instance operations to the web layer. Each call goes to the
 * injected IAnalyzerInstanceApp bean with its HttpContext and request object unchanged, and that
 * bean's result comes back as is. The class holds no state of its own and transforms no data. The
 * one shared piece is the Spring-injected service field, so the container must wire the bean
 * before any method is called. A ServiceException thrown by the service reaches the caller
 * untouched.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.AnalyzerInstanceWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.PTNMetricReqVo;
import com.misara.app.monitorinstance.anlymonitor.IAnalyzerInstanceApp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 监控实例相关实现类
 *
 */
@Component
public class AnalyzerInstanceWebsiteDelegateImpl implements AnalyzerInstanceWebsiteDelegate {
    /**
     * 监控实例相关模块
     */
    @Autowired
    private IAnalyzerInstanceApp analyzerInstanceService;

    @Override
    public String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) throws ServiceException {
        return analyzerInstanceService.queryInstance(context, instanceReqVo);
    }

    @Override
    public OperationHistoryResponse queryOperationHistory(HttpContext context, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return analyzerInstanceService.queryOperationHistory(context, operationHistoryRequest);
    }

    /**
     * Unlike queryOperationHistory, this passes the taskId value along with the same
     * OperationHistoryRequest type, so both history queries share one request shape.
     */
    @Override
    public OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String taskId, OperationHistoryRequest operationHistoryRequest) throws ServiceException {
        return analyzerInstanceService.queryOperationHistoryDetail(context, taskId, operationHistoryRequest);
    }

    @Override
    public String monitorMetrics(HttpContext context, String actionId, MetricReqVo metricReqVo) throws ServiceException {
        return analyzerInstanceService.monitorMetrics(context, actionId, metricReqVo);
    }

    /**
     * The PTN variant takes a PTNMetricReqVo rather than a MetricReqVo but forwards actionId in
     * the same way.
     */
    @Override
    public String monitorPTNMetrics(HttpContext context, String actionId, PTNMetricReqVo ptnMetricReqVo) throws ServiceException {
        return analyzerInstanceService.monitorPTNMetrics(context, actionId, ptnMetricReqVo);
    }
}
