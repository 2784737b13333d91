/*
 * Contract for automatic iFIT monitoring: one call deploys instances from an AutoMonitorInstance
 * request and returns a typed response, the other counts the monitors of a solution.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.model.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;

/**
 * Automatic iFIT monitoring: deploys monitor instances and counts them.
 */
public interface IFitAutoMonitorManagementDelegate {
    AutoMonitorInstanceRsp deployMonitorInstance(HttpContext httpContext, AutoMonitorInstance autoMonitorInstance)
        throws ServiceException;

    /**
     * Counts per solution, while IFitInstanceManagementDelegate counts per domain and answers with
     * a String.
     */
    Integer queryIfitMonitorCount(HttpContext httpContext, String solution) throws ServiceException;
}
