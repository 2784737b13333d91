/*
 * Exposes expired sub-task cleanup as a delegate call that runs the TaskService cleanup and
 * replies with an empty response.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.SubTaskInfoDeleteServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.service.TaskService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 子任务清理服务
 */
@Component
public class SubTaskInfoDeleteServiceDelegateImpl implements SubTaskInfoDeleteServiceDelegate {

    @Autowired
    private TaskService taskService;

    @Override
    public RestResponse deleteExpireSubTaskInfo(HttpContext context) throws ServiceException {
        // The reply is built with the no-argument RestResponse constructor, so callers learn of
        // success only from the absence of an exception.
        taskService.cleanExpireSubTaskInfo();
        return new RestResponse();
    }
}
