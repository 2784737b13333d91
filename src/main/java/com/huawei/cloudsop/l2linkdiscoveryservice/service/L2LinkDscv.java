/*
 * Maps each L2 link discovery endpoint onto L2LinkDscvDelegate, forwarding the HttpContext and the
 * path, query or body values unchanged and returning the delegate's answer. The class keeps no
 * state beyond the delegate, so task order, link-type checks and paging are decided there. Routes
 * that share a prefix differ by further segments and by HTTP method. For example, GET
 * /topolinks/normalLink lists links, GET /topolinks/normalLink/count counts them, and POST
 * /topolinks/normalLink/export starts an export.
 */
package com.huawei.cloudsop.l2linkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.l2linkdiscoveryservice.delegate.L2LinkDscvDelegate;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvParam;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.L2LinkDscvStatus;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.OperationResult;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * L2 link discovery under /rest/svc/l2linkdscv/v2: its tasks (as the discovery scheduler drives
 * them), the discovered links under /topolinks (DELETE with neUuids removes the links of those
 * elements; /topolinks/{linktype} lists, counts and exports normalLink or abnormalLink), the
 * topology context under /configs/netcontext, and the refresh of one element's collected table
 * under /topoinv/{resource-name}/{meid}.
 */
@Service("com.huawei.cloudsop.l2linkdiscoveryservice.service.L2LinkDscv")
@Path("/rest/svc/l2linkdscv/v2")
@Target("L2LinkDscv")
public class L2LinkDscv {
    /**
     * Spring fills this field by injection. An instance created with new has a null delegate, and
     * every endpoint would then throw a NullPointerException.
     */
    @Autowired
    private L2LinkDscvDelegate delegate;

    /**
     * Takes no task id and returns void without a Produces annotation, so the outcome shows only
     * in the response status or an error.
     */
    @POST
    @Path("/crons/clear")
    public void handlerCronClear(HttpContext httpContext) throws ServiceException {
        delegate.handlerCronClear(httpContext);
    }

    /**
     * The body is bound to L2LinkDscvParam, and the delegate's String is written back as the JSON
     * answer.
     */
    @POST
    @Path("/tasks")
    @Consumes("application/json")
    @Produces("application/json")
    public String createTask(HttpContext httpContext, L2LinkDscvParam param) throws ServiceException {
        return delegate.createTask(httpContext, param);
    }

    @DEL
    @Path("/tasks/{taskid}")
    @Produces("application/json")
    public OperationResult delTask(HttpContext httpContext, @PathParam("taskid") String taskid)
        throws ServiceException {
        return delegate.delTask(httpContext, taskid);
    }

    /**
     * echoOn is false unless the caller sets it, and position is passed on as received.
     */
    @GET
    @Path("/tasks/{taskid}/status")
    @Produces("application/json")
    public L2LinkDscvStatus queryTaskStatus(HttpContext httpContext, @PathParam("taskid") String taskid,
        @QueryParam("position") String position, @QueryParam("echoOn") @DefaultValue("false") boolean echoOn)
        throws ServiceException {
        return delegate.queryTaskStatus(httpContext, taskid, position, echoOn);
    }

    /**
     * Starting a task is a PUT on the status's startup sub-resource, which keeps it apart from the
     * GET on the status itself.
     */
    @PUT
    @Path("/tasks/{taskid}/status/startup")
    @Produces("application/json")
    public OperationResult startTask(HttpContext httpContext, @PathParam("taskid") String taskid)
        throws ServiceException {
        return delegate.startTask(httpContext, taskid);
    }

    /**
     * When the query parameter is absent, the annotation's default is used, so the delegate
     * receives a string rather than null.
     */
    @DEL
    @Path("/topolinks")
    @Produces("application/json")
    public String delTopoLinkByNeUuid(HttpContext httpContext, @QueryParam("neUuids") @DefaultValue("") String neUuids)
        throws ServiceException {
        return delegate.delTopoLinkByNeUuid(httpContext, neUuids);
    }

    /**
     * Filter, sort and paging values are all strings, and paging numbers are not converted here,
     * so malformed values reach the delegate unchanged.
     */
    @GET
    @Path("/topolinks/{linktype}")
    @Produces("application/json")
    public String getTopoLinks(HttpContext httpContext, @PathParam("linktype") String linkType,
        @QueryParam("fields") String fields, @QueryParam("filter") String filter, @QueryParam("sort") String sort,
        @QueryParam("pagesize") String pagesize, @QueryParam("pagenum") String pagenum) throws ServiceException {
        return delegate.getTopoLinks(httpContext, linkType, fields, filter, sort, pagesize, pagenum);
    }

    /**
     * The extra count segment keeps this route apart from the list route, and the boxed Integer
     * result may be null.
     */
    @GET
    @Path("/topolinks/{linktype}/count")
    @Produces("application/json")
    public Integer getTopoLinkCounts(HttpContext httpContext, @PathParam("linktype") String linkType)
        throws ServiceException {
        return delegate.getTopoLinkCounts(httpContext, linkType);
    }

    /**
     * The export options arrive as the raw JSON body string, so the delegate does any parsing.
     */
    @POST
    @Path("/topolinks/{linktype}/export")
    @Consumes("application/json")
    @Produces("application/json")
    public String exportTopoLinks(HttpContext httpContext, @PathParam("linktype") String linkType,
        String exportParam) throws ServiceException {
        return delegate.exportTopoLinks(httpContext, linkType, exportParam);
    }

    /**
     * Declares no ServiceException, in line with its delegate method.
     */
    @GET
    @Path("/topolinks/{linktype}/export/{jobid}")
    @Produces("application/json")
    public String getTopoLinkExportStatus(HttpContext httpContext, @PathParam("linktype") String linkType,
        @PathParam("jobid") String jobid) {
        return delegate.getTopoLinkExportStatus(httpContext, linkType, jobid);
    }

    @GET
    @Path("/configs/netcontext")
    @Produces("application/json")
    public Map<String, String> getTopoNetContext(HttpContext httpContext) throws ServiceException {
        return delegate.getTopoNetContext(httpContext);
    }

    /**
     * Uses the same path as the read but with PUT, and the new context is passed on as the raw
     * body string.
     */
    @PUT
    @Path("/configs/netcontext")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationResult setTopoNetContext(HttpContext httpContext, String netContext) throws ServiceException {
        return delegate.setTopoNetContext(httpContext, netContext);
    }

    /**
     * Binds resource-name to resName and passes both path segments on. No body parameter is
     * declared, so any body that is sent is not forwarded.
     */
    @PUT
    @Path("/topoinv/{resource-name}/{meid}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperationResult refreshTopoInv(HttpContext httpContext, @PathParam("resource-name") String resName,
        @PathParam("meid") String meid) throws ServiceException {
        return delegate.refreshTopoInv(httpContext, resName, meid);
    }
}
