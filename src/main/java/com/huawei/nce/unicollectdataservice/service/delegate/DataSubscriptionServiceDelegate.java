/*
 * Declares subscription management for a request context: listing existing subscriptions, creating
 * one from a DataSubscriptionParam, and removing one by id.
 */
package com.huawei.nce.unicollectdataservice.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionInfo;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionOperResult;
import com.huawei.nce.unicollectdataservice.service.model.DataSubscriptionParam;

import java.util.List;

public interface DataSubscriptionServiceDelegate {
    List<DataSubscriptionInfo> listSubscriptions(HttpContext httpContext)throws ServiceException;

    /**
     * Creation and removal both report their outcome as a DataSubscriptionOperResult rather than a
     * boolean or void.
     */
    DataSubscriptionOperResult createSubscription(HttpContext httpContext, DataSubscriptionParam dataSubscriptionParam)throws ServiceException;

    /**
     * Removal is keyed by the id string alone.
     */
    DataSubscriptionOperResult removeSubscription(HttpContext httpContext, String parmId)throws ServiceException;
}
