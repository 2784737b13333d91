/*
 * Accepts a POST on the maint-switch path whose JSON body is a single Boolean and hands it, with
 * the request context, to the delegate, returning the delegate's Boolean as the response.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentOpsMaintServiceDelegate;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ops maint service.
 *
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentOpsMaintService")
@Path("/unicollectagentservice/v1/opsmaint/maint-switch")
@Target("AgentOpsMaintService")
public class AgentOpsMaintService {
    /**
     * Spring-injected delegate that handles the switch; this class holds no switch state itself.
     */
    @Autowired
    private AgentOpsMaintServiceDelegate delegate;

    /**
     * set agent ops maint switch.
     *
     * @param context : http request context.
     * @param opsMaintSwitch : ops maint switch
     * @return operation result
     * @throws ServiceException e
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public Boolean setMaintSwitch(HttpContext context, @Valid @NotNull Boolean opsMaintSwitch)
            throws ServiceException {
        // The body must be a bare true or false; @NotNull rules out a missing or null body, so
        // under these constraints the delegate sees a definite value.
        return delegate.setMaintSwitch(context, opsMaintSwitch);
    }
}
