package com.huawei.cloudsop.anlymodelservice.service;

import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;

/**
 * 选择对象监控指标接口
 *
 */
public interface IMetricMonitor {

    /**
     * 指标监控入口
     *  @param monitorId monitor id
     * @param metricMonitorReq metric monitor req
     * @return success
     */
    String monitorMetric(String monitorId, MetricMonitorReq metricMonitorReq);
}
