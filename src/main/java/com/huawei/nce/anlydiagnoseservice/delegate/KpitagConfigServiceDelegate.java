/*
 * Declares two read and write pairs for a KPI tag configuration status, each call taking the
 * request's HttpContext and able to throw ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusInnerParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagPostConfigStatusResponse;

public interface KpitagConfigServiceDelegate {

    KpiTagGetConfigStatusResponse getConfigStatusByInner(HttpContext context)
            throws ServiceException;

    /**
     * The ByInner write takes KpiTagConfigStatusInnerParam, while the write below takes
     * KpiTagConfigStatusParam; both return the same post response type.
     */
    KpiTagPostConfigStatusResponse postWithConfigStatusByInner(HttpContext context, KpiTagConfigStatusInnerParam kpiTagConfigStatusParam)
            throws ServiceException;


    /**
     * This read returns the same response type as the ByInner read.
     */
    KpiTagGetConfigStatusResponse getConfigStatus(HttpContext context)
        throws ServiceException;

    KpiTagPostConfigStatusResponse postWithConfigStatus(HttpContext context, KpiTagConfigStatusParam kpiTagConfigStatusParam)
        throws ServiceException;

}
