/*
 * Three endpoints under the AI operations base-station path pass requests to one delegate: a POST
 * that queries service data, a POST that starts a report export for the same kind of condition,
 * and a GET that reports a file's status by name. The class keeps no state between these calls, so
 * any link between an export and a later status query is held by the delegate.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AiOpsBaseStationServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Base-station service quality by region and period (the query condition is the JSON body), its report export and the export file status.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/aiops/basestations")
@Target("AiOpsBaseStationService")
public class AiOpsBaseStationService {
    @Autowired
    private AiOpsBaseStationServiceDelegate delegate;

    /**
     * The JSON body reaches the delegate as a raw String, so any parsing or checking of the
     * condition happens there, not here.
     */
    @POST
    @Path("/services")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse getServiceInfo(HttpContext httpContext, String queryCondition) throws ServiceException {
        return delegate.getServiceInfo(httpContext, queryCondition);
    }

    @POST
    @Path("/services/export")
    @Consumes("application/json")
    @Produces("application/json")
    public String exportServiceReport(HttpContext httpContext, String queryCondition) throws ServiceException {
        return delegate.exportServiceReport(httpContext, queryCondition);
    }

    /**
     * The file name is read from the fileName query parameter and passed to the delegate with no
     * check.
     */
    @GET
    @Path("/services/export/status")
    @Produces("application/json")
    public String getFileStatus(HttpContext httpContext, @QueryParam("fileName") String fileName) throws ServiceException {
        return delegate.getFileStatus(httpContext, fileName);
    }
}
