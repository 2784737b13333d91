/*
 * Exposes fault-portrait endpoints under /anlydiagnoseservice/v1/portrait for configuration
 * anomalies, configuration changes, KPI anomalies, their details and root-cause changes. Most take
 * a JSON body declared @Valid @NotNull, but the KPI detail lookup takes the fault id from the URL
 * path instead. Each method passes the HTTP context and its argument to one injected delegate and
 * returns the delegate's response unchanged. All logic, state and errors therefore belong to the
 * delegate.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.FaultPortraitServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.ChangeConfigRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigDetailRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryFaultDetailParam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeReqparam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeResp;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <b>FaultPortraitService</b>
 * <p>故障画像服务</p>
 */
@Service
@Path("/anlydiagnoseservice/v1/portrait")
@Target("FaultPortraitService")
public class FaultPortraitService {
    /**
     * This single delegate serves all portrait endpoints and is injected by Spring by type.
     */
    @Autowired
    private FaultPortraitServiceDelegate delegate;

    /**
     * <p>查询配置异常故障画像信息</p>
     *
     * @param context               http请求上下文
     * @param configExceptionReqParam 故障画像请求参数
     * @return ConfigExceptionRestResponse
     * @throws ServiceException 异常信息
     */
    @POST
    @Path("/config")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigExceptionRestResponse queryConfigPortraitInfo(
        HttpContext context, @Valid @NotNull ConfigExceptionReqParam configExceptionReqParam)
            throws ServiceException {
        // Serves POST /portrait/config. The ConfigExceptionReqParam body is declared non-null and
        // valid before it reaches the delegate.
        return delegate.queryConfigPortraitInfo(context, configExceptionReqParam);
    }

    /**
     * <p>配置变更画像信息</p>
     *
     * @param context               http请求上下文
     * @param configChangeReqParam 配置变更画像请求参数
     * @return ChangeConfigRestResponse
     * @throws ServiceException 异常信息
     */
    @POST
    @Path("/config-change")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ChangeConfigRestResponse queryConfigChangePortraitInfo(HttpContext context,
        @Valid @NotNull ConfigChangeReqParam configChangeReqParam) throws ServiceException {
        // POST /portrait/config-change is a sibling path of /config, not a sub-path. It takes a
        // ConfigChangeReqParam body.
        return delegate.queryConfigChangePortraitInfo(context, configChangeReqParam);
    }

    /**
     * <p>查询配置异常详情</p>
     *
     * @param context             http请求上下文
     * @param queryFaultDetailParam 配置异常详情请求参数
     * @return ConfigDetailRestResponse
     * @throws ServiceException 异常信息
     */
    @POST
    @Path("/config/detail")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConfigDetailRestResponse queryConfigFaultDetail(
        HttpContext context, @Valid @NotNull QueryFaultDetailParam queryFaultDetailParam)
            throws ServiceException {
        // POST /portrait/config/detail takes a QueryFaultDetailParam body. This differs from the
        // KPI detail endpoint, which reads its id from the path.
        return delegate.queryConfigFaultDetail(context, queryFaultDetailParam);
    }

    /**
     * <p>查询KPI故障画像信息</p>
     *
     * @param context               http请求上下文
     * @param kpiExceptionReqParam KPI异常画像请求参数
     * @return KpiExceptionRestResponse
     * @throws ServiceException 异常信息
     */
    @POST
    @Path("/kpi")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public KpiExceptionRestResponse queryKpiPortraitInfo(
        HttpContext context, @Valid @NotNull KpiExceptionReqParam kpiExceptionReqParam)
            throws ServiceException {
        // POST /portrait/kpi is the KPI counterpart of queryConfigPortraitInfo and takes a
        // KpiExceptionReqParam body.
        return delegate.queryKpiPortraitInfo(context, kpiExceptionReqParam);
    }

    /**
     * <p>获取KPI异常故障详情</p>
     *
     * @param context http请求上下文
     * @param id      故障ID
     * @return KpiFaultDetailResponse
     * @throws ServiceException 异常信息
     */
    @GET
    @Path("/kpi/{id}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public KpiFaultDetailResponse queryKpiFaultDetail(
        HttpContext context, @PathParam("id") @NotNull String id) throws ServiceException {
        // In GET /portrait/kpi/{id}, the {id} segment is bound to id, so /portrait/kpi/abc passes
        // "abc". @NotNull is declared on it, and no other format check is made here.
        return delegate.queryKpiFaultDetail(context, id);
    }

    /**
     * <p>根因变更</p>
     *
     * @param context               http请求上下文
     * @param rootCauseChangeReqparam 根因变更请求参数
     * @return RootCauseChangeResp
     * @throws ServiceException 异常信息
     */
    @POST
    @Path("/root-cause")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RootCauseChangeResp rootCauseChange(
        HttpContext context, @Valid @NotNull RootCauseChangeReqparam rootCauseChangeReqparam) throws ServiceException {
        // POST /portrait/root-cause forwards a non-null, validated RootCauseChangeReqparam and
        // returns the delegate's RootCauseChangeResp.
        return delegate.rootCauseChange(context, rootCauseChangeReqparam);
    }
}
