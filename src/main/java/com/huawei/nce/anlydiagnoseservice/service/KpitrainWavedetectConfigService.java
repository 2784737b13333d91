/*
 * Exposes KPI training configuration status over REST as one read and one write at a single
 * address, passing each request straight to an injected delegate and returning its result.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.KpitrainWavedetectConfigServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainPostConfigStatusResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Neither method declares its own path, so both answer at /anlydiagnoseservice/v1/kpitrain/train
 * itself and are told apart only by HTTP method, GET or POST.
 */
@Service
@Path("/anlydiagnoseservice/v1/kpitrain/train")
@Target(value = "KpitrainWavedetectConfigService")
public class KpitrainWavedetectConfigService {

    /**
     * Injected by Spring; both endpoints depend on it.
     */
    @Autowired
    private KpitrainWavedetectConfigServiceDelegate delegate;

    /**
     * 查询Kpi训练配置状态。
     *
     * @param httpContext httpContext
     * @return KpiTrainGetConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTrainGetConfigStatusResponse getConfigStatus(HttpContext httpContext) throws ServiceException {
        // Returns the delegate's response as is; a ServiceException from the delegate reaches the
        // caller unchanged.
        return delegate.getConfigStatus(httpContext);
    }

    /**
     * 修改Kpi训练配置状态。
     *
     * @param httpContext                 httpContext
     * @param kpiTrainConfigStatusParam kpiTrainConfigStatusParam
     * @return KpiTrainPostConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTrainPostConfigStatusResponse postWithConfigStatus(HttpContext httpContext, @Valid @NotNull KpiTrainConfigStatusParam kpiTrainConfigStatusParam) throws ServiceException {
        // The body is marked Valid and NotNull for the framework's validation, then forwarded with
        // the context unchanged.
        return delegate.postWithConfigStatus(httpContext, kpiTrainConfigStatusParam);
    }
}
