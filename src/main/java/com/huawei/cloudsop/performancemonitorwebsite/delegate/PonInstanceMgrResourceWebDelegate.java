/*
 * Declares the website's batch operations on PON monitor instances, plus a paged list query.
 */
package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonMonitorListResponse;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by PonInstanceMgrResourceWebDelegateImpl.
 */
public interface PonInstanceMgrResourceWebDelegate {
    /**
     * Create, delete, start, stop and update all take the same PonInstanceRequest and return a
     * String.
     */
    String batchCreateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException;

    String batchDeleteInstance(HttpContext context, PonInstanceRequest request) throws ServiceException;

    /**
     * PonInstanceQueryReq sets isDelete to FALSE by default, while curPage and numPerpage stay 0
     * unless the caller sets them. The reply holds rows as maps together with an int row count.
     */
    PonMonitorListResponse getInstanceList(HttpContext context, PonInstanceQueryReq req) throws ServiceException;

    String batchStartInstance(HttpContext context, PonInstanceRequest request) throws ServiceException;

    String batchStopInstance(HttpContext context, PonInstanceRequest request) throws ServiceException;

    String batchUpdateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException;
}
