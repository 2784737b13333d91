package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.MonitorResRequest;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by MonitorResImportRoaResWebDelegateImpl.
 */
public interface MonitorResImportRoaResWebDelegate {
    void createInstances(HttpContext context, MonitorResRequest request) throws ServiceException;

    String getEvent(HttpContext context, String eventID) throws ServiceException;

    String getEventID(HttpContext context) throws ServiceException;
}
