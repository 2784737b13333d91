/*
 * Exposes eleven REST endpoints under /performancemonitorservice/v1/unifiedinstance for unified
 * monitor instances: paged queries, the full instance list, a left tree with per-path templates,
 * creation, deletion and update per resource type, sub-instances of an NE and their template,
 * resource keys and a telemetry instance count. Each method forwards its arguments to the injected
 * UnifiedMonitorInstanceDelegate and returns the result unchanged. The resTypeId path value binds
 * to a different type per endpoint: Long for create, delete and update, Integer for resource keys
 * and String for the sub-template.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.UnifiedMonitorInstanceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.ParamInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TableData;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;
import com.huawei.cloudsop.performancemonitorservice.model.UpdateInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Unified monitor instances: query, create, delete and update the instances of a resource type, the instance
 * tree and its templates, sub-instances of an NE, resource keys and telemetry instance counts.
 */
@Service
@Path("/performancemonitorservice/v1/unifiedinstance")
@Target("UnifiedMonitorInstance")
public class UnifiedMonitorInstance {
    /**
     * Spring sets this field by injection, and all endpoints share it; the class holds no other
     * state.
     */
    @Autowired
    private UnifiedMonitorInstanceDelegate delegate;

    /**
     * POST /instance carries the query in a ParamInfo body rather than in the URL, and the
     * delegate's TableData is returned as JSON.
     */
    @POST
    @Path("/instance")
    @Consumes("application/json")
    @Produces("application/json")
    public TableData queryMonitorInstance(HttpContext context, ParamInfo paramInfo) throws ServiceException {
        return delegate.queryMonitorInstance(context, paramInfo);
    }

    /**
     * GET /instances, in the plural, is a separate path from /instance and takes no filter; the
     * delegate's String is returned as is.
     */
    @GET
    @Path("/instances")
    @Consumes("application/json")
    @Produces("application/json")
    public String getMonitorInstances(HttpContext context) throws ServiceException {
        return delegate.getMonitorInstances(context);
    }

    /**
     * GET /lefttree takes only the context and returns the delegate's List<PathInfo>.
     */
    @GET
    @Path("/lefttree")
    @Consumes("application/json")
    @Produces("application/json")
    public List<PathInfo> queryLeftTree(HttpContext context) throws ServiceException {
        return delegate.queryLeftTree(context);
    }

    /**
     * pathId stays a String and goes straight to the delegate.
     */
    @GET
    @Path("/template/{pathId}")
    @Consumes("application/json")
    @Produces("application/json")
    public TemplateInfo queryTemplate(HttpContext context, @PathParam("pathId") String pathId) throws ServiceException {
        return delegate.queryTemplate(context, pathId);
    }

    /**
     * POST on /instance/{resTypeId} creates instances, and the same path answers PUT for update,
     * with the framework choosing the method by HTTP verb. The body is a JSON array of
     * InstanceInfo.
     */
    @POST
    @Path("/instance/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String createMonitorInstance(HttpContext context, @PathParam("resTypeId") Long resTypeId, List<InstanceInfo> instanceInfoList) throws ServiceException {
        return delegate.createMonitorInstance(context, resTypeId, instanceInfoList);
    }

    /**
     * Deletion is a POST to the /delete sub-path, not an HTTP DELETE, and its body is a JSON array
     * of instance id Strings.
     */
    @POST
    @Path("/instance/{resTypeId}/delete")
    @Consumes("application/json")
    @Produces("application/json")
    public String deleteMonitorInstance(HttpContext context, @PathParam("resTypeId") Long resTypeId, List<String> instanceIdList) throws ServiceException {
        return delegate.deleteMonitorInstance(context, resTypeId, instanceIdList);
    }

    /**
     * PUT /instance/{resTypeId} takes a JSON array of UpdateInfo and returns the delegate's String
     * unchanged.
     */
    @PUT
    @Path("/instance/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String updateMonitorInstance(HttpContext context, @PathParam("resTypeId") Long resTypeId, List<UpdateInfo> updateInfoList) throws ServiceException {
        return delegate.updateMonitorInstance(context, resTypeId, updateInfoList);
    }

    /**
     * The neId from the path and the ParamInfo body both go to the delegate, which returns the
     * TableData.
     */
    @POST
    @Path("/subinstance/{neId}")
    @Consumes("application/json")
    @Produces("application/json")
    public TableData getSubInstance(HttpContext context, @PathParam("neId") String neId, ParamInfo paramInfo) throws ServiceException {
        return delegate.getSubInstance(context, neId, paramInfo);
    }

    /**
     * Here resTypeId binds as a String, unlike create, delete and update, which bind it as Long.
     */
    @GET
    @Path("/subtemplate/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getSubTemplate(HttpContext context, @PathParam("resTypeId") String resTypeId) throws ServiceException {
        return delegate.getSubTemplate(context, resTypeId);
    }

    /**
     * resTypeId binds as Integer, offset comes from the query string and the body is a JSON array
     * of Long ids; all three pass to the delegate unchanged.
     */
    @POST
    @Path("/resourcekeys/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getResourceKeys(HttpContext context, @PathParam("resTypeId") Integer resTypeId, @QueryParam("offset") Integer offset, List<Long> ljIds) throws ServiceException {
        return delegate.getResourceKeys(context, resTypeId, offset, ljIds);
    }

    /**
     * The path variable here is named resType, not resTypeId, and the count comes back as the
     * delegate's String.
     */
    @GET
    @Path("/telemetrycount/{resType}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getTelemetryInstanceCount(HttpContext context, @PathParam("resType") String resType) throws ServiceException {
        return delegate.getTelemetryInstanceCount(context, resType);
    }
}
