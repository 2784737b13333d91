/*
 * Two GET endpoints read flow-control settings from one delegate: /threshold for a given domain
 * type, and /enable with no input. Both return a boxed Integer taken as is from the delegate, and
 * neither changes any state in this class.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowControlServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Flow control of the analyzer: its threshold and whether it is on.
 */
@Service
@Path("/rest/anlyidn5gservice/v1/flowcontrol")
@Target("FlowControlService")
public class FlowControlService {
    @Autowired
    private FlowControlServiceDelegate delegate;

    /**
     * The domain type comes from the domainType query parameter and reaches the delegate as a
     * String, unchecked.
     */
    @GET
    @Path("/threshold")
    @Produces("application/json")
    public Integer getFlowControlThreshold(HttpContext httpContext, @QueryParam("domainType") String domainType) throws ServiceException {
        return delegate.getFlowControlThreshold(httpContext, domainType);
    }

    /**
     * Takes nothing besides the request context.
     */
    @GET
    @Path("/enable")
    @Produces("application/json")
    public Integer getFlowControlEnable(HttpContext httpContext) throws ServiceException {
        return delegate.getFlowControlEnable(httpContext);
    }
}
