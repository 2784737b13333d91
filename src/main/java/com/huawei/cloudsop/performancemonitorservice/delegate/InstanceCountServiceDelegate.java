/*
 * Declares one instance count lookup in two overloads that return the same InstanceCountResp.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountReq;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountResp;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by InstanceCountServiceDelegateImpl.
 */
public interface InstanceCountServiceDelegate {
    InstanceCountResp getInstanceCount(HttpContext context, InstanceCountReq vo) throws ServiceException;

    /**
     * This overload takes InstanceCountReq's fields as separate values, so the TELEMETRY and
     * LONGJING defaults that InstanceCountReq sets do not apply, and callers may pass null.
     */
    InstanceCountResp getInstanceCount(HttpContext context, String resourceTypeId, String protocolType, Long period, String modelType) throws ServiceException;
}
