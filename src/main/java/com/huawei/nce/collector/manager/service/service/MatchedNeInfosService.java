/*
 * Serves metric-related lookups under /unicollectmanagerservice/v2/metric. A GET lists detail
 * records for all metric resources. A POST takes collection-metric parameters and returns the
 * matching network-element information. Both methods forward directly to the injected delegate and
 * return its result unchanged, and the class has no other state.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.MatchedNeInfosServiceDelegate;
import com.huawei.nce.collector.manager.service.model.CollectMetricParam;
import com.huawei.nce.collector.manager.service.model.MatchedNeInfo;
import com.huawei.nce.collector.manager.service.model.MetricResDetail;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 查询指标对应网元信息和可见性
 */
@Service("com.huawei.nce.collector.manager.service.service.MatchedNeInfosService")
@Path("/unicollectmanagerservice/v2/metric")
@Target("MatchedNeInfosService")
public class MatchedNeInfosService {

    @Autowired
    private MatchedNeInfosServiceDelegate delegate;

    /**
     * 网元详细信息接口
     *
     * @param httpContext httpContext
     * @return java.util.List
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/all-details")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<MetricResDetail> getAllDetails(HttpContext httpContext) throws ServiceException {
        // No filter or paging parameters exist, so the full detail list the delegate builds is
        // returned in one response.
        return delegate.getAllDetails(httpContext);
    }

    /**
     * 查询指标对应的NE信息接口
     *
     * @param httpContext httpContext
     * @param collectMetricParam collectMetricParam
     * @return com.huawei.nce.collector.manager.service.model.MatchedNeInfo
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/matched-ne-info")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public MatchedNeInfo getMatchedNeInfos(HttpContext httpContext,
        @Valid @NotNull CollectMetricParam collectMetricParam) throws ServiceException {
        // The query input is an unannotated CollectMetricParam object rather than query
        // parameters. It must be non-null, and @Valid cascades to its own constraints.
        return delegate.getMatchedNeInfos(httpContext, collectMetricParam);
    }

}
