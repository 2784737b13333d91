package com.misara.app.monitorinstance.anlymonitor;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.PTNMetricReqVo;

/**
 * Queries against the performance monitor service. Instance and metric queries hand back the raw
 * response body as a JSON string, while the operation-history queries return it parsed into
 * OperationHistoryResponse. Metric actions are chosen by an action-id and also write an operation
 * log record. In the shown implementation a failed call yields an empty body instead of throwing.
 */
public interface IAnalyzerInstanceApp {

    /**
     * 查询云监控实例list.
     * @param context http context
     * @param instanceReqVo 实例查询请求对象
     * @return instanceReqVo json string
     * @throws ServiceException 服务异常
     */
    String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) throws ServiceException;

    /**
     * 查询指标数据.
     * @param context 请求上下文
     * @param actionId action-id
     * @param vo 指标查询列表
     * @return 指标数据
     * @throws ServiceException 服务异常
     */
    String monitorMetrics(HttpContext context, String actionId, MetricReqVo vo) throws ServiceException;

    /**
     * 查询PTN指标数据.
     * @param context 请求上下文
     * @param actionId action-id
     * @param vo 指标查询列表
     * @return 指标数据
     * @throws ServiceException 服务异常
     */
    String monitorPTNMetrics(HttpContext context, String actionId, PTNMetricReqVo vo) throws ServiceException;

    /**
     * 查询云监控任务操作历史记录.
     * @param context http context
     * @param operationHistoryRequest 云监控任务详情请求对象
     * @return 云监控任务信息
     * @throws ServiceException 服务内部异常
     */
    OperationHistoryResponse queryOperationHistory(HttpContext context, OperationHistoryRequest operationHistoryRequest)
        throws ServiceException;

    /**
     * 查询云监控任务详情.
     *
     * @param context http context
     * @param taskId 任务ID
     * @param operationHistoryRequest 云监控任务详情请求对象
     * @return 云监控任务信息
     * @throws ServiceException 服务内部异常
     */
    OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String taskId,
        OperationHistoryRequest operationHistoryRequest) throws ServiceException;
}
