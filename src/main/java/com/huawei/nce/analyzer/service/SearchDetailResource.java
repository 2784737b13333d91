/*
 * Handles MOSearchDetail records under /resdiscoveryservice/v1/detail. POST adds one, and DELETE
 * removes those listed in the ids query string. POST /action runs the action named by actionID
 * against a record, and GET /{id} returns a list of details. Each handler forwards its arguments
 * to the injected delegate unchanged.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.SearchDetailResourceDelegate;
import com.huawei.nce.analyzer.model.MOSearchDetail;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1/detail")
@Target(value = "SearchDetailResource")
public class SearchDetailResource
{
    @Autowired
    private SearchDetailResourceDelegate delegate;
    
    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void add(HttpContext hc, @Valid @NotNull MOSearchDetail searchDetail)
            throws ServiceException
    {
        delegate.add(hc, searchDetail);
    }
    
    @DEL
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void delete(HttpContext hc, @NotNull @QueryParam("ids") String ids) throws ServiceException
    {
        delegate.delete(hc, ids);
    }
    
    /**
     * actionID, id and isWithResult are all query parameters, with isWithResult bound to a
     * primitive boolean, and the Integer result comes from the delegate.
     */
    @POST
    @Path("/action")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public Integer action(HttpContext hc, @NotNull @QueryParam("actionID") String actionID,
            @NotNull @QueryParam("id") String id, @NotNull @QueryParam("isWithResult") boolean isWithResult) throws ServiceException
    {
        return delegate.action(hc, actionID, id, isWithResult);
    }
    
    /**
     * Unlike the other /{id} reads, this route returns List<MOSearchDetail>, so one id can yield
     * several entries.
     */
    @GET
    @Path("/{id}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public List<MOSearchDetail> get(HttpContext hc, @NotNull @PathParam("id") String id) throws ServiceException
    {
        return delegate.get(hc, id);
    }
}
