/*
 * Serves read-only resource queries for network elements. Each GET forwards the HttpContext and
 * its validated path or query values to the injected delegate and returns the result unchanged.
 * The class path stops at the service root, so each method path carries its own version segment:
 * v1 for the board and log-file queries and v3 for the element list.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.ResourceServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.NeInfoResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBoardsResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeLogFilesResult;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/networkdataingestionservice")
@Target(value = "ResourceService")
public class ResourceService {

    @Autowired
    private ResourceServiceDelegate delegate;

    /**
     * getting boards by ne
     *
     */
    @GET
    @Path("/v1/resources/{neId}/queryneboard")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public QueryNeBoardsResult queryNeBoards(HttpContext httpContext, @Size(max = 36, min = 36)
            @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull @PathParam("neId")
                    String neId) throws ServiceException {
        // neId follows the 36-character hex-or-hyphen rule, so a hyphenated canonical UUID passes
        // and a bare 32-digit one does not.
        return delegate.queryNeBoards(httpContext, neId);
    }

    /**
     * getting LogFiles by ne
     *
     */
    @GET
    @Path("/v1/resources/{neId}/querynelogfile")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public QueryNeLogFilesResult queryNeLogFiles(HttpContext httpContext, @Size(max = 36, min = 36)
            @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull @PathParam("neId") String neId,
                                                 @Size(max = 256, min = 1) @NotNull @QueryParam("bids")
                                                         String[] bids)
        throws ServiceException {
        // bids is bound as a String array, and @Size on an array counts its elements, so between 1
        // and 256 board ids are accepted alongside the same neId rule as the board query.
        return delegate.queryNeLogFiles(httpContext, neId, bids);
    }

    /**
     * get the ne resource list
     *
     */
    @GET
    @Path("/v3/resources/nes")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public NeInfoResult getNeResourceList(HttpContext httpContext, @Size(max = 50, min = 0) @NotNull
            @QueryParam("filter") String filter)
        throws ServiceException {
        // The filter is required but may be empty, because the size range is 0 to 50 characters; a
        // 51-character filter fails the constraint before the delegate is reached.
        return delegate.getNeResourceList(httpContext, filter);
    }
}
