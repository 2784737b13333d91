/*
 * Maps HTTP requests on the login-info path to an injected delegate. The collection-level GET,
 * PUT, POST and DELETE handlers act on many records at once. The /{id} sub-path reads, updates or
 * deletes one record. Every handler passes its HttpContext and raw string arguments to the
 * delegate unchanged and returns whatever the delegate returns. Bodies arrive here as plain
 * Strings, so any JSON parsing is left to the delegate, and the class holds no state beyond the
 * delegate reference.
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
import com.huawei.nce.analyzer.delegate.NeLoginInfoResourceDelegate;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1/resources/login-info")
@Target(value = "NeLoginInfoResource")
public class NeLoginInfoResource
{
    /**
     * Spring injects this field and every handler dereferences it, so the class must be obtained
     * as a Spring bean; constructed directly, the field would stay null.
     */
    @Autowired
    private NeLoginInfoResourceDelegate delegate;
    
    /**
     * The fields, filter, sort, pagesize and pagenum query parameters arrive as raw strings with
     * no type or range constraints declared here, and an absent one is forwarded as the framework
     * supplies it.
     */
    @GET
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String batchGetLoginInfo(HttpContext hc, @QueryParam("fields") String field,
            @QueryParam("filter") String filter, @QueryParam("sort") String sort,
            @QueryParam("pagesize") String pagesize, @QueryParam("pagenum") String pagenum) throws ServiceException
    {
        return delegate.batchGetLoginInfo(hc, field, filter, sort, pagesize, pagenum);
    }
    
    /**
     * The collection-level PUT and POST each take the whole request body as one JSON string and
     * return the delegate's string result unchanged.
     */
    @PUT
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String batchUpdateLoginInfo(HttpContext hc, @Valid String requestBody) throws ServiceException
    {
        return delegate.batchUpdateLoginInfo(hc, requestBody);
    }
    
    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String batchAddLoginInfo(HttpContext hc, @Valid String inputStream) throws ServiceException
    {
        return delegate.batchAddLoginInfo(hc, inputStream);
    }
    
    /**
     * Bulk delete reads every target identifier from the single ids query string and returns no
     * body; the delegate decides how that string is split.
     */
    @DEL
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void batchDeleteLoginInfo(HttpContext hc, @QueryParam("ids") String ids) throws ServiceException
    {
        delegate.batchDeleteLoginInfo(hc, ids);
    }
    
    @GET
    @Path("/{id}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String getLoginInfoById(HttpContext hc, @NotNull @PathParam("id") String id,
            @QueryParam("fields") String field) throws ServiceException
    {
        return delegate.getLoginInfoById(hc, id, field);
    }
    
    @PUT
    @Path("/{id}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String updateLoginInfoById(HttpContext hc, @NotNull @PathParam("id") String id,
            @Valid String loginInfo) throws ServiceException
    {
        return delegate.updateLoginInfoById(hc, id, loginInfo);
    }
    
    @DEL
    @Path("/{id}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void deleteLoginInfoById(HttpContext hc, @NotNull @PathParam("id") String id)
            throws ServiceException
    {
        delegate.deleteLoginInfoById(hc, id);
    }
}
