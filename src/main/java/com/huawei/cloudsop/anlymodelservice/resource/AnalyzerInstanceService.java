/*
 * Maps three JSON endpoints onto AnalyzerInstanceServiceDelegate, forwarding the HttpContext and
 * the bound request body unchanged and returning the delegate's String as the response. The class
 * keeps no state besides the injected delegate, and any ServiceException from it propagates to the
 * framework.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnalyzerInstanceServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Instance management: the (not) monitored resources of a type, and the metric templates of an
 * app page, whose change can re-deploy the monitoring.
 */
@Service
@Path("/rest/anlymodelservice/v1/instancemgmt")
@Target("AnalyzerInstanceService")
public class AnalyzerInstanceService {
    @Autowired
    private AnalyzerInstanceServiceDelegate delegate;

    /**
     * POST carries the MonitorInvCondition, lists and paging included, as a JSON body rather than
     * query parameters.
     */
    @POST
    @Path("/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public String findResources(HttpContext httpContext, MonitorInvCondition monitorInvCondition)
        throws ServiceException {
        return delegate.findResources(httpContext, monitorInvCondition);
    }

    /**
     * A read that still uses POST, with the MetricTmplDto bound from the body.
     */
    @POST
    @Path("/metric-tmpls/query")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplVo) throws ServiceException {
        return delegate.queryMetricTmpl(httpContext, metricTmplVo);
    }

    /**
     * Shares the MetricTmplDto body type with the query above but is a PUT on the collection path,
     * which keeps the read and the write apart.
     */
    @PUT
    @Path("/metric-tmpls")
    @Consumes("application/json")
    @Produces("application/json")
    public String saveMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplDto) throws ServiceException {
        return delegate.saveMetricTmpl(httpContext, metricTmplDto);
    }
}
