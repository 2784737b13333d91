/*
 * Serves GET /rest/anlyidn5gservice/v1/basestations/{id}/detail, taking the id from the path and
 * returning the delegate's detail object as JSON.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BasestationDetailServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Detail of a base station.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/basestations")
@Target("BasestationDetailService")
public class BasestationDetailService {
    /**
     * Injected by Spring. This class holds no other state.
     */
    @Autowired
    private BasestationDetailServiceDelegate delegate;

    /**
     * The base path is shared with two other base-station resources, and only the {id}/detail
     * sub-path sets this route apart. It must stay distinct from /flowdata and {id}/flowtopo.
     */
    @GET
    @Path("/{id}/detail")
    @Produces("application/json")
    public BasestationDetailInfo getBasestationDetail(HttpContext httpContext, @PathParam("id") String id) throws ServiceException {
        return delegate.getBasestationDetail(httpContext, id);
    }
}
