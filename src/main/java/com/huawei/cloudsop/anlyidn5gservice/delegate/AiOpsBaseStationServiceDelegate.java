/*
 * Declares the base-station quality operations called with the request context: one query, one
 * report export and a status lookup by file name.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Base-station service quality by region and period, and its report export.
 */
public interface AiOpsBaseStationServiceDelegate {
    RestResponse getServiceInfo(HttpContext context, String queryCondition) throws ServiceException;

    String exportServiceReport(HttpContext context, String queryCondition) throws ServiceException;

    /**
     * This method declares no ServiceException, so a failure can only come back in the returned
     * string or as an unchecked exception.
     */
    String getFileStatus(HttpContext context, String fileName);
}
