/*
 * Offers the same count lookup two ways on /performancemonitorservice/v1/instance/count: a GET
 * whose filters are query parameters and a POST whose filters are an InstanceCountReq body. Both
 * overloads of getInstanceCount forward to matching delegate overloads and return its
 * InstanceCountResp unchanged.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.InstanceCountServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountReq;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceCountResp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Numbers of monitor instances of a resource type per period, by query parameters or by request body.
 */
@Service
@Path("/performancemonitorservice/v1/instance/count")
@Target("InstanceCountService")
public class InstanceCountService {
    @Autowired
    private InstanceCountServiceDelegate delegate;

    @GET
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public InstanceCountResp getInstanceCount(HttpContext context, @QueryParam("resourceTypeId") String resourceTypeId, @QueryParam("protocolType") String protocolType, @QueryParam("period") Long period, @QueryParam("modelType") String modelType) throws ServiceException {
        // period is a boxed Long, so it can reach the delegate as null rather than 0; the four
        // strings likewise arrive as sent.
        return delegate.getInstanceCount(context, resourceTypeId, protocolType, period, modelType);
    }

    /**
     * Overloads the GET method by name; the two are told apart by HTTP method and parameter list,
     * not by path.
     */
    @POST
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public InstanceCountResp getInstanceCount(HttpContext context, InstanceCountReq vo) throws ServiceException {
        return delegate.getInstanceCount(context, vo);
    }
}
