/*
 * Serves import and export of resource data, job status queries and a topology link listing under
 * /resdiscoverywebsite/v1/resources. The type path segment, declared 1 to 32 characters, is shared
 * by the export, import and job routes. A job's status is looked up by type and jobId. Each method
 * forwards its inputs to ImportTemplateResourceDelegate and returns that delegate's result
 * unchanged.
 */
package com.huawei.nce.analyzer.service;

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
import com.huawei.nce.analyzer.delegate.ImportTemplateResourceDelegate;
import com.huawei.nce.analyzer.app.vo.InvResp;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every method route below is appended to the class-level /resdiscoverywebsite/v1/resources path.
 */
@Service
@Path("/resdiscoverywebsite/v1/resources")
@Target("ImportTemplateResource")
public class ImportTemplateResource {
    /**
     * The only field, filled by Spring field injection; all behaviour comes from this delegate.
     */
    @Autowired
    private ImportTemplateResourceDelegate delegate;
    
    // method: GET
    // uri: /resdiscoverywebsite/v1/resources/topologylink/datas
    @GET
    @Path("/topologylink/datas")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getAllLinks(HttpContext httpContext) throws ServiceException {
        // A fixed two-segment route with no filter or paging, so the delegate decides the full
        // content of the InvResp.
        return delegate.getAllLinks(httpContext);
    }

    // method: POST
    // uri: /resdiscoverywebsite/v1/resources/{type}/export
    @POST
    @Path("/{type}/export")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp exportData(HttpContext httpContext, 
                              @Size(max = 32, min = 1) @NotNull @PathParam("type") String type, 
                              @Size(max = 20480, min = 0) @QueryParam("filter") String filter)
            throws ServiceException {
        // filter has no @NotNull and a minimum size of 0, so it may be absent, empty, or up to
        // 20480 characters.
        return delegate.exportData(httpContext, type, filter);
    }

    // method: POST
    // uri: /resdiscoverywebsite/v1/resources/{type}/import
    @POST
    @Path("/{type}/import")
    @Consumes("application/json")
    @Produces("application/json")
    public String importFile(HttpContext httpContext, 
                             @Size(max = 32, min = 1) @NotNull @PathParam("type") String type)
            throws ServiceException {
        // Only type is bound besides the context, so anything else the import needs must be read
        // from the HttpContext.
        return delegate.importFile(httpContext, type);
    }

    // method: GET
    // uri: /resdiscoverywebsite/v1/resources/{type}/job
    @GET
    @Path("/{type}/job")
    @Consumes("application/json")
    @Produces("application/json")
    public String getJobStatus(HttpContext httpContext, 
                               @Size(max = 32, min = 1) @NotNull @PathParam("type") String type, 
                               @Size(max = 20480, min = 1) @QueryParam("jobId") String jobId)
            throws ServiceException {
        // jobId is declared with a minimum size of 1 but without @NotNull, so it may be omitted,
        // but when it is given it cannot be empty.
        return delegate.getJobStatus(httpContext, type, jobId);
    }
}
