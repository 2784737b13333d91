/*
 * Exposes device-collection endpoints under /anlydiagnoseservice/v1/collect: a device query and
 * the creation of KPI and real-time collection tasks. Each POST binds a JSON body to a parameter
 * object declared @Valid and @NotNull, forwards it with the HTTP context to one injected delegate,
 * and returns the delegate's response unchanged. No state is kept here and no exception is caught.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.CollectTaskServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.DeviceQueryResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiCollectParams;
import com.huawei.nce.anlydiagnoseservice.model.KpiTaskResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryCondition;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.model.RealTimeTaskResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备采集服务
 */
@Service
@Path("/anlydiagnoseservice/v1/collect")
@Target("CollectTaskService")
public class CollectTaskService {
    /**
     * This is the one delegate that every endpoint calls; Spring injects it by type.
     */
    @Autowired
    private CollectTaskServiceDelegate delegate;
    /**
     * 按条件查询设备
     *
     * @param context        HttpContext
     * @param queryCondition QueryCondition
     * @return 设备列表
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/devices")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public DeviceQueryResponse queryDevices(
        HttpContext context, @Valid @NotNull QueryCondition queryCondition) throws ServiceException {
        // Serves POST /anlydiagnoseservice/v1/collect/devices. Filter criteria arrive as a
        // QueryCondition JSON body rather than as query parameters, and the delegate's
        // DeviceQueryResponse is returned as is.
        return delegate.queryDevices(context, queryCondition);
    }

    /**
     * 创建kpi采集任务
     *
     * @param context          HttpContext
     * @param kpiCollectParams KpiCollectParams
     * @return KpiTaskResponse
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/kpi/create")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public KpiTaskResponse createKpiCollectTask(
        HttpContext context, @Valid @NotNull KpiCollectParams kpiCollectParams) throws ServiceException {
        // Serves POST /anlydiagnoseservice/v1/collect/kpi/create. kpiCollectParams goes to the
        // delegate, and its KpiTaskResponse is returned untouched.
        return delegate.createKpiCollectTask(context, kpiCollectParams);
    }

    /**
     * 创建实时采集任务
     *
     * @param context                HttpContext
     * @param realTimeCollectTaskParam RealTimeCollectTaskParam
     * @return RealTimeTaskResponse
     * @throws ServiceException 服务异常
     */
    @POST
    @Path("/real-time/create")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RealTimeTaskResponse createRealTimeCollectTask(
        HttpContext context, @Valid @NotNull RealTimeCollectTaskParam realTimeCollectTaskParam)
                    throws ServiceException {
        // Serves POST /anlydiagnoseservice/v1/collect/real-time/create. It follows the same
        // pattern as the KPI endpoint, but with a RealTimeCollectTaskParam body and a
        // RealTimeTaskResponse result.
        return delegate.createRealTimeCollectTask(context, realTimeCollectTaskParam);
    }
}
