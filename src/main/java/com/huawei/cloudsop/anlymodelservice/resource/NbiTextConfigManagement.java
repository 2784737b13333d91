/*
 * Exposes a single GET endpoint that looks up a northbound text configuration by the id in the URL
 * path. It hands that lookup to the delegate and returns the delegate's response object as JSON.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.NbiTextConfigManagementDelegate;
import com.huawei.cloudsop.anlymodelservice.model.NbiTextConfigRsp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Whether a text config sent over the northbound interface (by its id) is configured.
 */
@Service
@Path("/rest/anlymodelservice/v1/nbitextconfigs")
@Target("NbiTextConfigManagement")
public class NbiTextConfigManagement {
    /**
     * Spring fills this field by injection. An instance created with new keeps it null, and every
     * request to that instance would then throw a NullPointerException.
     */
    @Autowired
    private NbiTextConfigManagementDelegate delegate;

    @GET
    @Path("/{id}")
    @Produces("application/json")
    public NbiTextConfigRsp getNbiTextConfigResultById(HttpContext httpContext, @PathParam("id") String id)
        throws ServiceException {
        // The HTTP context and the id are passed on unchanged, and any ServiceException from the
        // delegate propagates to the framework.
        return delegate.getNbiTextConfigResultById(httpContext, id);
    }
}
