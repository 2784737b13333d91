/*
 * Five endpoints under /performancemonitorwebsite/v1/unifiedinstance pass the request context,
 * path values or a ParamInfo body to an injected delegate. Each one returns the delegate's String
 * as it is. The two POST endpoints share the ParamInfo body type, and the three GETs take at most
 * one path value.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.UnifiedMonitorInstanceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.ParamInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Unified monitor instances for the web client: query instances, the instance tree and its templates, and the
 * sub-instances of an NE.
 */
@Service
@Path("/performancemonitorwebsite/v1/unifiedinstance")
@Target("UnifiedMonitorInstanceWeb")
public class UnifiedMonitorInstanceWeb {
    /**
     * Spring field injection; must be set for any endpoint to work.
     */
    @Autowired
    private UnifiedMonitorInstanceWebDelegate delegate;

    /**
     * The ParamInfo body is forwarded whole. getSubInstance below reuses the same body type
     * together with an NE id.
     */
    @POST
    @Path("/instance")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryMonitorInstance(HttpContext context, ParamInfo paramInfo) throws ServiceException {
        return delegate.queryMonitorInstance(context, paramInfo);
    }

    /**
     * Needs no input besides the context.
     */
    @GET
    @Path("/lefttree")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryLeftTree(HttpContext context) throws ServiceException {
        return delegate.queryLeftTree(context);
    }

    /**
     * The template here is keyed by a pathId, while /subtemplate below is keyed by a resource type
     * id.
     */
    @GET
    @Path("/template/{pathId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryTemplate(HttpContext context, @PathParam("pathId") String pathId) throws ServiceException {
        return delegate.queryTemplate(context, pathId);
    }

    /**
     * Combines the neId path segment with a ParamInfo body and passes both to the delegate.
     */
    @POST
    @Path("/subinstance/{neId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getSubInstance(HttpContext context, @PathParam("neId") String neId, ParamInfo paramInfo) throws ServiceException {
        return delegate.getSubInstance(context, neId, paramInfo);
    }

    /**
     * The resource type id comes from the path and goes to the delegate unchanged.
     */
    @GET
    @Path("/subtemplate/{resTypeId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getSubTemplate(HttpContext context, @PathParam("resTypeId") String resTypeId) throws ServiceException {
        return delegate.getSubTemplate(context, resTypeId);
    }
}
