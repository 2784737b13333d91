/*
 * Declares one read and one write call for a KPI training configuration status, each taking the
 * request's HttpContext and able to throw ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainPostConfigStatusResponse;

public interface KpitrainWavedetectConfigServiceDelegate {

    KpiTrainGetConfigStatusResponse getConfigStatus(HttpContext context)
        throws ServiceException;

    /**
     * The new values arrive as KpiTrainConfigStatusParam, and a KpiTrainPostConfigStatusResponse
     * comes back.
     */
    KpiTrainPostConfigStatusResponse postWithConfigStatus(HttpContext context, KpiTrainConfigStatusParam kpiTrainConfigStatusParam)
        throws ServiceException;

}
