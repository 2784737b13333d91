package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Reads and updates the inventory sync timer period. Both calls take the type string and the
 * caller's HTTP context.
 */
public interface IInventoryService {

    /**
     * getPeriod
     *
     * @param type        type
     * @param httpContext httpContext
     * @return String
     * @throws ServiceException {@link ServiceException}
     */
    String getPeriod(String type, HttpContext httpContext) throws ServiceException;

    /**
     * setPeriod
     *
     * @param type        type
     * @param startTime   startTime
     * @param period      period
     * @param httpContext httpContext
     * @return String
     * @throws ServiceException {@link ServiceException}
     */
    String setPeriod(String type, String startTime, Integer period, HttpContext httpContext)
            throws ServiceException;
}
