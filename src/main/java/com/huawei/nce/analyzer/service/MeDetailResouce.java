/*
 * Serves ME resources under /resdiscoveryservice/v1/me. The collection root handles batch get,
 * add, update and delete. Literal subpaths handle export, import and a count, and /{id} handles
 * get, update and delete of one item. Request bodies and results are raw Strings, apart from the
 * Integer count and the void deletes, so MeDetailResouceDelegate does all parsing and
 * serialization. Most query parameters carry no declared constraint and reach the delegate as
 * given, possibly null.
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
import com.huawei.nce.analyzer.delegate.MeDetailResouceDelegate;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1/me")
@Target("MeDetailResouce")
public class MeDetailResouce {
    /**
     * The only field, filled by Spring field injection; it carries all the logic for every route
     * here.
     */
    @Autowired
    private MeDetailResouceDelegate delegate;
    
    // method: GET
    // uri: /resdiscoveryservice/v1/me
    @GET
    @Consumes("application/json")
    @Produces("application/json")
    public String batchGetMes(HttpContext httpContext, @QueryParam("fields") String fields, 
                                   @QueryParam("filter") String filter, @QueryParam("sort") String sort, 
                                   @QueryParam("pagesize") String pagesize, 
                                   @QueryParam("pagenum") String pagenum) throws ServiceException {
        // pagesize and pagenum are bound as Strings, not numbers, so any conversion of them, and
        // any default when they are omitted, happens in the delegate.
        return delegate.batchGetMes(httpContext, fields, filter, sort, pagesize, pagenum);
    }

    // method: PUT
    // uri: /resdiscoveryservice/v1/me
    @PUT
    @Consumes("application/json")
    @Produces("application/json")
    public String batchUpdateMes(HttpContext httpContext, @Valid String requestBody) throws ServiceException {
        // @Valid is placed on a plain String body, which declares no constraints of its own, so
        // the raw JSON reaches the delegate unparsed.
        return delegate.batchUpdateMes(httpContext, requestBody);
    }

    // method: POST
    // uri: /resdiscoveryservice/v1/me
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public String batchAddMes(HttpContext httpContext, @Valid String requestBody) throws ServiceException {
        // Shares the root path with batchGetMes and batchUpdateMes; only the HTTP method (POST
        // here) selects adding.
        return delegate.batchAddMes(httpContext, requestBody);
    }

    // method: DEL
    // uri: /resdiscoveryservice/v1/me
    @DEL
    @Consumes("application/json")
    @Produces("application/json")
    public void batchDeleteMes(HttpContext httpContext, @QueryParam("ids") String ids) throws ServiceException {
        // ids is optional and has no constraint; the method returns void, so the caller gets no
        // response body.
        delegate.batchDeleteMes(httpContext, ids);
    }

    // method: POST
    // uri: /resdiscoveryservice/v1/me/export-me
    @POST
    @Path("/export-me")
    @Consumes("application/json")
    @Produces("application/json")
    public String exportData(HttpContext httpContext, @QueryParam("fields") String fields, 
                                   @QueryParam("filter") String filter) throws ServiceException {
        // Export takes fields and filter from the query string, like batchGetMes, but binds no
        // paging parameters.
        return delegate.exportData(httpContext, fields, filter);
    }

    // method: POST
    // uri: /resdiscoveryservice/v1/me/import-me
    @POST
    @Path("/import-me")
    @Consumes("application/json")
    @Produces("application/json")
    public String importData(HttpContext httpContext, @Valid String inputStream) throws ServiceException {
        // The import payload arrives as one raw String body and is passed on without parsing.
        return delegate.importData(httpContext, inputStream);
    }

    // method: GET
    // uri: /resdiscoveryservice/v1/me/statistics
    @GET
    @Path("/statistics")
    @Consumes("application/json")
    @Produces("application/json")
    public Integer getMeCount(HttpContext httpContext, @QueryParam("filter") String filter) throws ServiceException {
        // The only route that returns a number: the delegate's Integer count for the optional
        // filter.
        return delegate.getMeCount(httpContext, filter);
    }

    // method: GET
    // uri: /resdiscoveryservice/v1/me/{id}
    @GET
    @Path("/{id}")
    @Consumes("application/json")
    @Produces("application/json")
    public String getMeById(HttpContext httpContext, @NotNull @PathParam("id") String id, 
                                   @QueryParam("fields") String fields) throws ServiceException {
        // The id must be present; fields is optional and is passed with it, as in batchGetMes.
        return delegate.getMeById(httpContext, id, fields);
    }

    // method: PUT
    // uri: /resdiscoveryservice/v1/me/{id}
    @PUT
    @Path("/{id}")
    @Consumes("application/json")
    @Produces("application/json")
    public String updateMeById(HttpContext httpContext, @NotNull @PathParam("id") String id, 
                                   @Valid String requestBody) throws ServiceException {
        // Single-item counterpart of batchUpdateMes: the id is taken from the path and the raw
        // String body is passed along with it.
        return delegate.updateMeById(httpContext, id, requestBody);
    }

    // method: DEL
    // uri: /resdiscoveryservice/v1/me/{id}
    @DEL
    @Path("/{id}")
    @Consumes("application/json")
    @Produces("application/json")
    public void deleteMeById(HttpContext httpContext, @NotNull @PathParam("id") String id) throws ServiceException {
        // Returns void, so a successful delete sends no response body; the id is required.
        delegate.deleteMeById(httpContext, id);
    }
}
