package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by CheckInvAndCreateInstanceDelegateImpl.
 */
public interface CheckInvAndCreateInstanceDelegate {
    void scanInvAndCreateInstance(HttpContext httpContext, String tasktype) throws ServiceException;
}
