/*
 * Handles driver and upgrade-package requests under /networkdataingestionservice/v1/driver by
 * forwarding the HttpContext, plus a driver name where present, to the injected delegate. Apart
 * from the version query, every call returns the delegate's String as the response. The upload
 * endpoint binds no body parameter, so anything it reads from the request must come through the
 * HttpContext.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.UpdateServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemUpdateVersion;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/networkdataingestionservice/v1/driver")
@Target(value = "UpdateService")
public class UpdateService {

    @Autowired
    private UpdateServiceDelegate delegate;

    /**
     * query system version
     *
     */
    @GET
    @Path("/system-version")
    @Produces({"application/json"})
    @Consumes({"application/json"})
    public SystemUpdateVersion getSystemVersion(HttpContext httpContext)
        throws ServiceException {
        // This is the only endpoint here that returns a typed SystemUpdateVersion instead of a
        // String.
        return delegate.getSystemVersion(httpContext);
    }

    /**
     * clean the upgrade package
     *
     */
    @POST
    @Path("/upload-file/action/cancelupload/clear")
    @Produces({"application/json"})
    public String clearFile(HttpContext httpContext)
        throws ServiceException {
        // No @Consumes is declared and no body is taken, so only the context reaches the delegate.
        return delegate.clearFile(httpContext);
    }

    /**
     * update the driver file
     *
     */
    @POST
    @Path("/upload-file/action/{driverName}")
    @Produces({"application/json"})
    public String updateFile(HttpContext httpContext, @Size(max = 32)
        @Pattern(regexp = "^[0-9a-fA-F]{32}$") @NotNull @PathParam("driverName")
                String driverName) throws ServiceException {
        // The pattern requires exactly 32 hex digits, so it fixes the length by itself: a 31-digit
        // name fits @Size(max = 32) but fails the pattern.
        return delegate.updateFile(httpContext, driverName);
    }

    /**
     * upload upgrade package
     *
     */
    @POST
    @Path("/upload-file/actions/upload-file")
    @Produces({"application/json"})
    public String uploadFile(HttpContext httpContext) throws ServiceException {
        // The package content is not a method parameter; the delegate receives only the
        // HttpContext.
        return delegate.uploadFile(httpContext);
    }

    /**
     * query reg param
     *
     */
    @GET
    @Path("/upload-file/rule")
    @Produces({"application/json"})
    public String queryCheckParam(HttpContext httpContext) throws ServiceException {
        // The delegate's rule data is returned as a plain String rather than as a typed model.
        return delegate.queryCheckParam(httpContext);
    }
}
