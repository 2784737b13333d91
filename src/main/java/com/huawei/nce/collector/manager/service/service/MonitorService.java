/*
 * Exposes monitoring endpoints under /unicollectmanagerservice/v3/monitor. One reads reported
 * packet counts for a time window, optionally narrowed by pipeline or IP. The other accepts a list
 * of request status records. Both forward straight to the injected delegate, whose result is
 * returned unchanged.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MonitorServiceDelegate;
import com.huawei.nce.collector.manager.service.model.PacketStatistic;
import com.huawei.nce.collector.manager.service.model.RequestInfo;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MonitorService
 */
@Service("com.huawei.nce.collector.manager.service.service.MonitorService")
@Path("/unicollectmanagerservice/v3/monitor")
@Target("MonitorService")
public class MonitorService {

    @Autowired
    private MonitorServiceDelegate delegate;

    /******************************************packet count*********************************************/
    /**
     * 查询上报报文数目接口
     *
     * @param httpContext httpContext
     * @param endTime endTime
     * @param pipelineId pipelineId
     * @param startTime startTime
     * @param ip ip
     * @return java.util.List
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/packet-count")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<PacketStatistic> queryPacketCount(HttpContext httpContext,
        @Max(9999999999999L) @Min(1000000000000L) @NotNull @QueryParam("statisticStartTime") Long startTime,
        @Max(9999999999999L) @Min(1000000000000L) @NotNull @QueryParam("statisticEndTime") Long endTime,
        @Size(max = 50, min = 1) @QueryParam("pipelineId") String pipelineId,
        @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}"
            + "(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$") @QueryParam("ip") String ip) throws ServiceException  {
        // Both time bounds are required and restricted to exactly thirteen-digit values,
        // 1000000000000 to 9999999999999, so a twelve-digit value such as 999999999999 fails. No
        // ordering between start and end is declared here. pipelineId, when given, must be 1 to 50
        // characters. ip uses the 0 to 255 dotted-quad pattern that also accepts leading zeros.
        return delegate.queryPacketCount(httpContext, startTime, endTime, pipelineId, ip);
    }

    /**
     * 接口请求信息上报接口
     *
     * @param httpContext httpContext
     * @param requestInfoList requestInfoList
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/request-status")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse updateRequestStatus(HttpContext httpContext,
        @Valid @NotNull List<RequestInfo> requestInfoList) throws ServiceException {
        // The list must be non-null, and @Valid cascades to each RequestInfo element. An empty
        // list satisfies these declarations and is forwarded as is.
        return delegate.updateRequestStatus(httpContext, requestInfoList);
    }

}
