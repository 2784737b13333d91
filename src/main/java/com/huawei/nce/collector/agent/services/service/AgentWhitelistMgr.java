/*
 * Receives whitelist content by POST as a raw string body, together with an isLastReq query flag,
 * and forwards both with the request context to the delegate, returning its RestResponse.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentWhitelistMgrDelegate;
import com.huawei.nce.collector.agent.services.model.RestResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * agent whitelist manager.
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentWhitelistMgr")
@Path("/collectoragent/v1/whitelist")
@Target("AgentWhitelistMgr")
public class AgentWhitelistMgr {
    @Autowired
    private AgentWhitelistMgrDelegate delegate;

    /**
     * whitelist dispatch.
     * @param context : http request context.
     * @param whitelist whitelist.
     * @param isLastReq is last request.
     * @return rest response.
     * @throws ServiceException e
     */
    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse whitelistDispatch(HttpContext context, @Valid @NotNull String whitelist,
                @NotNull @QueryParam("isLastReq") Boolean isLastReq) throws ServiceException {
        // The body is bound as a String rather than a model type, so @Valid has no nested
        // constraints to cascade and only @NotNull applies. isLastReq must also be present,
        // because a null Boolean breaks @NotNull. Its value decides nothing in this method and is
        // passed through for the delegate to act on.
        return delegate.whitelistDispatch(context, whitelist, isLastReq);
    }
}
