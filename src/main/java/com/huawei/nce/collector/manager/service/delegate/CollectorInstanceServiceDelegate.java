package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceUnsubscribeParam;
import com.huawei.nce.collector.manager.service.model.TaskOperResultV2;
import com.huawei.nce.collector.manager.service.model.TaskStatus;

/**
 * collector instance task interface
 */
public interface CollectorInstanceServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/instance-mgr/instance/:instanceId/unsubscribe
     *
     * @param httpContext                   httpContext
     * @param instanceId                   instanceId
     * @param unsubscribeUri unsubscribeUri
     * @return com.huawei.nce.collector.manager.service.model.TaskOperResultV2
     * @throws ServiceException exception
     */
    TaskOperResultV2 unsubscribe(HttpContext httpContext, final String instanceId,
                                 CollectorInstanceUnsubscribeParam unsubscribeUri)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/instance-mgr/instances/:instanceId/instance-status
     *
     * @param httpContext      httpContext
     * @param instanceId      instance
     * @return TaskStatus
     * @throws ServiceException exception
     */
    TaskStatus getCollecorInstanceStatus(HttpContext httpContext, final String instanceId) throws ServiceException;

    /**
     * /v2/nce-inventory-collector-manager-service/instance-mgr/instances
     *
     * @param context                    context
     * @param collectorInstanceParam collectorInstanceParam
     * @return result
     * @throws ServiceException exception
     */
    TaskOperResultV2 createCollectorInstance(HttpContext context, CollectorInstanceParam collectorInstanceParam)
            throws ServiceException;

    /**
     * DELETE /instance-mgr/instance/:instanceId
     *
     * @param httpContext httpContext
     * @param instanceId instanceId
     * @return TaskOperResultV2
     * @throws ServiceException exception
     */
    TaskOperResultV2 deleteCollectorInstance(HttpContext httpContext, String instanceId) throws ServiceException;
}
