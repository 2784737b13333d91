package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.AgentTaskStatusParam;
import com.huawei.nce.collector.manager.service.model.TaskStatusResponse;

/**
 * task monitor v3 interface
 *
 */
public interface TaskMonitorServiceV3Delegate {
    /**
     * POST请求 /v3/nce-inventory-collector-manager-service/task-monitor/task-status
     *
     * @param httpContext        http context
     * @param agentTaskStatusParams 任务状态的参数对象
     * @return com.huawei.nce.collector.manager.service.model.TaskStatusResponse
     * @throws ServiceException 异常情况
     */
    TaskStatusResponse reportTaskStatus(HttpContext httpContext, AgentTaskStatusParam agentTaskStatusParams)
        throws ServiceException;

}
