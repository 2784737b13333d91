/*
 * Serves GET /rest/anlyidn5gservice/v1/tunnels/{tunnelId}/paths. The tunnel id comes from the
 * path, and the time and needStandby flag from query parameters; all go to the delegate, whose
 * path info is returned as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.TunnelPathQueryServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Paths of a tunnel at a time, with the backup path when asked.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/tunnels")
@Target("TunnelPathQueryService")
public class TunnelPathQueryService {
    @Autowired
    private TunnelPathQueryServiceDelegate delegate;

    /**
     * needStandby is a primitive boolean, so the delegate always receives true or false and never
     * null. Whether a backup path is added is decided by the delegate.
     */
    @GET
    @Path("/{tunnelId}/paths")
    @Produces("application/json")
    public TunnelPathInfo queryTunnelPath(HttpContext httpContext, @PathParam("tunnelId") String tunnelId,
        @QueryParam("time") long time, @QueryParam("needStandby") boolean needStandby) throws ServiceException {
        return delegate.queryTunnelPath(httpContext, tunnelId, time, needStandby);
    }
}
