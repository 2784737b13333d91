package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * KpiTrainTaskStatusServiceDelegate
 *
 */
public interface KpiTrainTaskStatusServiceDelegate {
    /**
     * get kpi train task status
     *
     * @param context HttpContext
     * @return Integer
     * @throws ServiceException ServiceException
     */
    Integer getKpiTrainTaskStatus(HttpContext context)
        throws ServiceException;
}
