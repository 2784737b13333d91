/*
 * Declares the queries behind the monitored inventory views: collector instances, resource types,
 * per-type monitoring shares and inventory details. Three of them take an InstanceFilter.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InsStaticsResponse;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilter;
import com.huawei.cloudsop.performancemonitorservice.model.InvResType;
import com.huawei.cloudsop.performancemonitorservice.model.QueryInstanceResponse;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by MonitorInvInfoWebsiteDelegateImpl.
 */
public interface MonitorInvInfoWebsiteDelegate {
    CollectorInsResponse getCollectorInstances(HttpContext context, InstanceFilter req);

    /**
     * It takes no filter beyond the caller's context.
     */
    InvResType queryResType(HttpContext context);

    InsStaticsResponse queryInsStatics(HttpContext context, InstanceFilter req);

    /**
     * Of the four methods, only this one declares ServiceException.
     */
    QueryInstanceResponse getInvInfos(HttpContext context, InstanceFilter req) throws ServiceException;
}
