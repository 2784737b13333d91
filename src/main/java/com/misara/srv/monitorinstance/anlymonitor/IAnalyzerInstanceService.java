package com.misara.srv.monitorinstance.anlymonitor;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.MetricReqVo;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryRequest;
import com.huawei.cloudsop.performancemonitorservice.model.OperationHistoryResponse;
import com.huawei.cloudsop.performancemonitorservice.model.PTNMetricReqVo;

/**
 * Analyzer instance operations. Each call carries the caller's HttpContext and reports failure as
 * ServiceException. queryInstance, monitorMetrics and monitorPTNMetrics hand back the response as
 * a raw string, while the two history queries return an OperationHistoryResponse. The detail query
 * takes the operationId in addition to the same request type used by the list query.
 */
public interface IAnalyzerInstanceService {
  /**
   * do queryInstance
   * 
   * @param context
   *          HttpContext
   * @param instanceReqVo
   *          instanceReqVo param
   * @return String
   * @throws ServiceException
   *           service failure
   */
  String queryInstance(HttpContext context, InstanceReqVo instanceReqVo) throws ServiceException;

  /**
   * do queryOperationHistory
   * 
   * @param context
   *          HttpContext
   * @param param
   *          OperationHistoryRequest param
   * @return OperationHistoryResponse
   * @throws ServiceException
   *           service failure
   */
  OperationHistoryResponse queryOperationHistory(HttpContext context,
                                                        OperationHistoryRequest param)
      throws ServiceException;

  /**
   * do queryOperationHistoryDetail
   * 
   * @param context
   *          HttpContext
   * @param operationId
   *          operationId
   * @param param
   *          OperationHistoryRequest
   * @return OperationHistoryResponse
   * @throws ServiceException
   *           service failure
   */
  OperationHistoryResponse queryOperationHistoryDetail(HttpContext context, String operationId,
                                                              OperationHistoryRequest param)
      throws ServiceException;

  /**
   * do monitorMetrics
   * 
   * @param context
   *          HttpContext
   * @param instanceId
   *          instanceId
   * @param metricReqVo
   *          metricReqVo params
   * @return responseString -- MonitorMetrics result
   * @throws ServiceException
   *           service failure
   */
  String monitorMetrics(HttpContext context, String instanceId,
                               MetricReqVo metricReqVo)
      throws ServiceException;

  /**
   * do monitorPTNMetrics
   * 
   * @param context
   *          HttpContext
   * @param instanceId
   *          instanceId
   * @param metricReq
   *          metricReq params
   * @return responseString -- MonitorPTNMetrics result
   * @throws ServiceException
   *           service failure
   */
  String monitorPTNMetrics(HttpContext context, String instanceId,
                                  PTNMetricReqVo metricReq)
      throws ServiceException;

}
