/*
 * Exposes eight REST endpoints under /performancemonitorservice/v1/telemetryinstance for telemetry
 * monitoring of a resource type: inventory resources, collection periods, indicators, the type's
 * template, instance operations, task progress, the Boolean from querySBUpdateTimer and the
 * monitored state of resource instances. Each method passes its path, query and body arguments
 * unchanged to the injected TelemetryInstanceDelegate and returns the result as is. Any
 * ServiceException the delegate throws goes up to the framework. The class keeps no state besides
 * the delegate.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.TelemetryInstanceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.IndicatorInfo;
import com.huawei.cloudsop.performancemonitorservice.model.OperInstanceParam;
import com.huawei.cloudsop.performancemonitorservice.model.QueryResConditionParam;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Telemetry monitor instances: resources, periods, indicators and template of a resource type, operations on
 * instances and their progress, and the monitored state of resources.
 */
@Service
@Path("/performancemonitorservice/v1/telemetryinstance")
@Target("TelemetryInstance")
public class TelemetryInstance {
    /**
     * Spring sets this field by injection, and every endpoint calls it without a null check, so
     * instances must come from the Spring container and not from new.
     */
    @Autowired
    private TelemetryInstanceDelegate delegate;

    /**
     * POST /inventory/{resTypeId} binds the JSON body to QueryResConditionParam and returns the
     * delegate's String unchanged.
     */
    @POST
    @Path("/inventory/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getInventoryResource(HttpContext context, @PathParam("resTypeId") String resTypeId, QueryResConditionParam queryParam) throws ServiceException {
        return delegate.getInventoryResource(context, resTypeId, queryParam);
    }

    /**
     * GET /period/{resTypeId} returns the delegate's List<Long> as the JSON response.
     */
    @GET
    @Path("/period/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public List<Long> getPeriods(HttpContext context, @PathParam("resTypeId") String resTypeId) throws ServiceException {
        return delegate.getPeriods(context, resTypeId);
    }

    /**
     * resTypeId and period both arrive as String path segments, and neUuid and resId are query
     * parameters passed on without any check here.
     */
    @GET
    @Path("/indicator/{resTypeId}/{period}")
    @Consumes("application/json")
    @Produces("application/json")
    public List<IndicatorInfo> getIndicators(HttpContext context, @PathParam("resTypeId") String resTypeId, @PathParam("period") String period, @QueryParam("neUuid") String neUuid, @QueryParam("resId") String resId) throws ServiceException {
        return delegate.getIndicators(context, resTypeId, period, neUuid, resId);
    }

    /**
     * The operation to run comes in the OperInstanceParam body, which this method passes on
     * without inspecting it.
     */
    @POST
    @Path("/instance/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String operateMonitorInstance(HttpContext context, @PathParam("resTypeId") String resTypeId, OperInstanceParam operInstanceParam) throws ServiceException {
        return delegate.operateMonitorInstance(context, resTypeId, operInstanceParam);
    }

    /**
     * GET /template/{resTypeId} returns the template as the String the delegate produces.
     */
    @GET
    @Path("/template/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getResTypeTemplate(HttpContext context, @PathParam("resTypeId") String resTypeId) throws ServiceException {
        return delegate.getResTypeTemplate(context, resTypeId);
    }

    /**
     * taskId is a String taken from the path, and the delegate's String reply is returned
     * unchanged.
     */
    @GET
    @Path("/progress/{taskId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getProgressByTaskId(HttpContext context, @PathParam("taskId") String taskId) throws ServiceException {
        return delegate.getProgressByTaskId(context, taskId);
    }

    /**
     * This endpoint takes nothing but the context and returns the delegate's Boolean.
     */
    @GET
    @Path("/sbupdatetimer")
    @Consumes("application/json")
    @Produces("application/json")
    public Boolean querySBUpdateTimer(HttpContext context) throws ServiceException {
        return delegate.querySBUpdateTimer(context);
    }

    /**
     * The body is a JSON array bound to List<Long>, and the reply maps String keys to String
     * values exactly as the delegate builds them.
     */
    @POST
    @Path("/ismonitored")
    @Consumes("application/json")
    @Produces("application/json")
    public Map<String, String> getIsMonitoreds(HttpContext context, List<Long> resInsIds) throws ServiceException {
        return delegate.getIsMonitoreds(context, resInsIds);
    }
}
