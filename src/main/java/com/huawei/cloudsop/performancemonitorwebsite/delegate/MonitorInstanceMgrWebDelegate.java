/*
 * Declares the website operations on monitor resources: delete, enable and disable a list of
 * UuidRequest entries, change and read the supported indicators, and query the monitored
 * resources.
 */
package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.EventDetail;
import com.huawei.cloudsop.performancemonitorwebsite.model.ModifyResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.ResIndicators;
import com.huawei.cloudsop.performancemonitorwebsite.model.UuidRequest;
import java.util.List;
import java.util.Map;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by MonitorInstanceMgrWebDelegateImpl.
 */
public interface MonitorInstanceMgrWebDelegate {
    /**
     * Delete, enable and disable each return an EventDetail with a time stamp, a list of messages
     * and a finished flag.
     */
    EventDetail deleteMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException;

    EventDetail enableMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException;

    EventDetail disableMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException;

    /**
     * This returns a ModifyResponse that holds an event id and an int total.
     */
    ModifyResponse modifySupportedInd(HttpContext context, ResIndicators indMap) throws ServiceException;

    /**
     * The result is nested by two String keys, down to lists of Integer.
     */
    Map<String, Map<String, List<Integer>>> querySupportedInd(HttpContext context) throws ServiceException;

    /**
     * The request arrives as a raw String, not as a typed model.
     */
    QueryResponse queryMonitorResources(HttpContext context, String request) throws ServiceException;
}
