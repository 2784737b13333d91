/*
 * Declares one network overview lookup at a given timestamp, taking the HttpContext and raising
 * ServiceException on failure.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.OverviewInfo;

/**
 * Overview of the network at a time.
 */
public interface RegionResourceDelegate {
    OverviewInfo getOverviewInfo(HttpContext httpContext, long timestamp) throws ServiceException;
}
