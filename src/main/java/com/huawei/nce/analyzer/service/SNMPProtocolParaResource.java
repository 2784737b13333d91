/*
 * Manages NWInvSNMPProtocolPara records under /resdiscoveryservice/v1/snmpparam. PUT updates and
 * POST adds a record from the body, DELETE removes the records named in the ids query string, and
 * GET /{id} returns one record. All four handlers forward to the injected delegate, and only get
 * returns data.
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
import com.huawei.nce.analyzer.delegate.SNMPProtocolParaResourceDelegate;
import com.huawei.nce.analyzer.model.NWInvSNMPProtocolPara;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1/snmpparam")
@Target(value = "SNMPProtocolParaResource")
public class SNMPProtocolParaResource
{
    @Autowired
    private SNMPProtocolParaResourceDelegate delegate;
    
    /**
     * The body parameter is named searchDetail although its type is NWInvSNMPProtocolPara, and
     * update and add take that same type. No id appears in the path, so the record PUT changes
     * must be identified inside the body.
     */
    @PUT
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void update(HttpContext hc, @Valid @NotNull NWInvSNMPProtocolPara searchDetail)
            throws ServiceException
    {
        delegate.update(hc, searchDetail);
    }
    
    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void add(HttpContext hc, @Valid @NotNull NWInvSNMPProtocolPara searchDetail)
            throws ServiceException
    {
        delegate.add(hc, searchDetail);
    }
    
    /**
     * ids is a required query string, and this route returns no body; splitting the string into
     * identifiers is left to the delegate.
     */
    @DEL
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void delete(HttpContext hc, @NotNull @QueryParam("ids") String ids) throws ServiceException
    {
        delegate.delete(hc, ids);
    }
    
    @GET
    @Path("/{id}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public NWInvSNMPProtocolPara get(HttpContext hc, @NotNull @PathParam("id") String id)
            throws ServiceException
    {
        return delegate.get(hc, id);
    }
}
