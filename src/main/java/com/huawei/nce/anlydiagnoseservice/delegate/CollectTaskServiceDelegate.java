package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.DeviceQueryResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiCollectParams;
import com.huawei.nce.anlydiagnoseservice.model.KpiTaskResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryCondition;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeTaskResponse;

/**
 * CollectTaskServiceDelegate
 *
 */
public interface CollectTaskServiceDelegate {
    /**
     * query devices
     *
     * @param context HttpContext
     * @param condition QueryCondition
     * @return DeviceQueryResponse
     * @throws ServiceException ServiceException
     */
    DeviceQueryResponse queryDevices(HttpContext context, QueryCondition condition)
        throws ServiceException;

    /**
     * create kpi collect task
     *
     * @param context HttpContext
     * @param kpiCollectParams KpiCollectParams
     * @return KpiTaskResponse
     * @throws ServiceException ServiceException
     */
    KpiTaskResponse createKpiCollectTask(HttpContext context, KpiCollectParams kpiCollectParams)
        throws ServiceException;

    /**
     * create realTime collect task
     *
     * @param context HttpContext
     * @param realTimeCollectTaskParam RealTimeCollectTaskParam
     * @return RealTimeTaskResponse
     * @throws ServiceException ServiceException
     */
    RealTimeTaskResponse createRealTimeCollectTask(HttpContext context,
        RealTimeCollectTaskParam realTimeCollectTaskParam)
        throws ServiceException;
}
