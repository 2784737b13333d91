/*
 * Declares two dashboard queries, each taking the caller's HttpContext and able to fail with
 * ServiceException.
 */
package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.DashboardOverviewInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Dashboard overview of a region over a period, and the region tree.
 */
public interface AiOpsDashboardServiceDelegate {
    /**
     * The answer is typed as DashboardOverviewInfo, while getAllRegions returns a generic
     * RestResponse.
     */
    DashboardOverviewInfo getOverviewInfo(HttpContext context, long timestamp, String userDefinedPeriod, String regionId) throws ServiceException;

    RestResponse getAllRegions(HttpContext context) throws ServiceException;
}
