/*
 * Exposes REST endpoints that read and change KPI tag configuration status, each a thin
 * pass-through to an injected delegate. The class path is joined with each method path, giving two
 * addresses, /inner/tag and /tag, each served by a GET that reads and a POST that writes. No state
 * is kept here beyond the delegate reference, so any required call order is whatever the delegate
 * defines.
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
import com.huawei.nce.anlydiagnoseservice.delegate.KpitagConfigServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusInnerParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagPostConfigStatusResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The class-level path prefixes every method path below; for example, a GET on /inner/tag resolves
 * to /anlydiagnoseservice/v1/kpitag/inner/tag.
 */
@Service
@Path("/anlydiagnoseservice/v1/kpitag")
@Target(value = "KpitagConfigService")
public class KpitagConfigService {

    /**
     * Filled by Spring field injection, and every endpoint forwards to it, so it must be set
     * before any request is served.
     */
    @Autowired
    private KpitagConfigServiceDelegate delegate;

    /**
     * 内部接口：查询Kpi标签配置状态。
     *
     * @param httpContext httpContext
     * @return KpiTagGetConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/inner/tag")
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTagGetConfigStatusResponse getConfigStatusByInner(HttpContext httpContext) throws ServiceException {
        // Passes the request context through unchanged and returns whatever the delegate produces;
        // a ServiceException from the delegate propagates to the framework.
        return delegate.getConfigStatusByInner(httpContext);
    }

    /**
     * 内部接口：修改Kpi标签配置状态。
     *
     * @param httpContext                 httpContext
     * @param kpiTagConfigStatusInnerParam kpiTagConfigStatusInnerParam
     * @return KpiTagPostConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/inner/tag")
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTagPostConfigStatusResponse postWithConfigStatusByInner(HttpContext httpContext, @Valid @NotNull KpiTagConfigStatusInnerParam kpiTagConfigStatusInnerParam) throws ServiceException {
        // The inner body type differs from the one taken by the /tag POST, so the two write paths
        // accept different payloads; the body is marked Valid and NotNull so the framework can
        // reject a missing or invalid body before this forwarding runs.
        return delegate.postWithConfigStatusByInner(httpContext, kpiTagConfigStatusInnerParam);
    }

    /**
     * 查询Kpi标签配置状态。
     *
     * @param httpContext httpContext
     * @return KpiTagGetConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/tag")
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTagGetConfigStatusResponse getConfigStatus(HttpContext httpContext) throws ServiceException {
        // Has the same response type as the inner GET but is routed to a separate delegate method,
        // so any difference between the two reads lies in the delegate.
        return delegate.getConfigStatus(httpContext);
    }

    /**
     * 修改Kpi标签配置状态。
     *
     * @param httpContext            httpContext
     * @param kpiTagConfigStatusParam kpiTagConfigStatusParam
     * @return KpiTagPostConfigStatusResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/tag")
    @Consumes("application/json")
    @Produces("application/json")
    public KpiTagPostConfigStatusResponse postWithConfigStatus(HttpContext httpContext, @Valid @NotNull KpiTagConfigStatusParam kpiTagConfigStatusParam) throws ServiceException {
        // Forwards context and body as received; the response type matches the inner POST.
        return delegate.postWithConfigStatus(httpContext, kpiTagConfigStatusParam);
    }
}
