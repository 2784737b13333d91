package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.TaskNotify;

/**
 * 采集层监控服务接口
 */
public interface TaskMonitorServiceDelegate {

    /**
     * nce-inventory-collector-manager-service/task-monitor/task-update
     *
     * @param restContext  context
     * @param taskNotify taskNotify
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse notifyTaskStatus(HttpContext restContext, TaskNotify taskNotify) throws ServiceException;

    /**
     * 定时清理任务指标
     *
     * @param httpContext context
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse timeCleanTaskMetric(HttpContext httpContext) throws ServiceException;
}
