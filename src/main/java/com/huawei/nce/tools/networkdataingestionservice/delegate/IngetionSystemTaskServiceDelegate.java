/*
 * Declares two system task operations: one creates and starts a task from a SystemTaskBase in a
 * single call and returns an AsyncTaskOperResult, and the other reads a task's view by id and type
 * strings.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;

public interface IngetionSystemTaskServiceDelegate {
    AsyncTaskOperResult createAndStartSystemTask(HttpContext context, SystemTaskBase systemTaskParam) throws ServiceException;

    SystemTaskViewInfo getSystemTask(HttpContext context, String systemTaskID, String systemTaskType) throws ServiceException;
}
