/*
 * Provides create, read, update, delete and list operations for common parameter templates under
 * /puer/ne/inv. Single-template routes use /commonparatemplate, optionally with a uuid path
 * segment, and the list route uses the plural /commonparatemplates. Each method passes the context
 * and its bound inputs to CommonParaTemplateResourceDelegate and returns that delegate's InvResp
 * unchanged, so this class only fixes routes, media types and the declared size and presence
 * constraints.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.CommonParaTemplateResourceDelegate;
import com.huawei.nce.analyzer.model.CommonParaTemplateVo;
import com.huawei.nce.analyzer.app.vo.InvResp;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every method route below is appended to the class-level /puer/ne/inv path.
 */
@Service
@Path("/puer/ne/inv")
@Target("CommonParaTemplateResource")
public class CommonParaTemplateResource
{
    /**
     * This is the only collaborator and is filled by Spring field injection; the class keeps no
     * other state.
     */
    @Autowired
    private CommonParaTemplateResourceDelegate delegate;
    
    // method: POST
    // uri: /puer/ne/inv/commonparatemplate
    @POST
    @Path("/commonparatemplate")
    @Consumes({"application/json", "application/xml"})
    @Produces({"application/json", "application/xml"})
    public InvResp createTemplate(HttpContext ctx, @Valid CommonParaTemplateVo inputStream) throws ServiceException
    {
        // Create and delete accept and produce either JSON or XML, while the other routes are JSON
        // only. The body here is declared @Valid but not @NotNull, unlike in updateTemplate.
        return delegate.createTemplate(ctx, inputStream);
    }

    // method: DEL
    // uri: /puer/ne/inv/commonparatemplate
    @DEL
    @Path("/commonparatemplate")
    @Consumes({"application/json", "application/xml"})
    @Produces({"application/json", "application/xml"})
    public InvResp deleteTemplate(HttpContext ctx, 
                                  @Size(max = 20480, min = 1) @NotNull @QueryParam("uuids") String uuids) throws ServiceException
    {
        // Deletion is batched through one uuids query string declared 1 to 20480 characters long;
        // any splitting of it into separate ids is left to the delegate.
        return delegate.deleteTemplate(ctx, uuids);
    }

    // method: GET
    // uri: /puer/ne/inv/commonparatemplate/{uuid}
    @GET
    @Path("/commonparatemplate/{uuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getTemplate(HttpContext ctx, 
                               @Size(max = 512, min = 1) @NotNull @PathParam("uuid") String uuid) throws ServiceException
    {
        // uuid is declared 1 to 512 characters and non-null, the same limits updateTemplate puts
        // on its uuid.
        return delegate.getTemplate(ctx, uuid);
    }

    // method: PUT
    // uri: /puer/ne/inv/commonparatemplate/{uuid}
    @PUT
    @Path("/commonparatemplate/{uuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp updateTemplate(HttpContext ctx, 
                                  @Size(max = 512, min = 1) @NotNull @PathParam("uuid") String uuid, 
                                  @Valid @NotNull CommonParaTemplateVo inputStream) throws ServiceException
    {
        // Update needs both the path uuid and a body that is non-null and valid; both go to the
        // delegate together.
        return delegate.updateTemplate(ctx, uuid, inputStream);
    }

    // method: GET
    // uri: /puer/ne/inv/commonparatemplates
    @GET
    @Path("/commonparatemplates")
    @Consumes("application/json")
    @Produces("application/json")
    public InvResp getAllTemplates(HttpContext ctx) throws ServiceException
    {
        // Binds no filter or paging parameters, so the delegate alone decides which templates, and
        // how many, are returned.
        return delegate.getAllTemplates(ctx);
    }
}
