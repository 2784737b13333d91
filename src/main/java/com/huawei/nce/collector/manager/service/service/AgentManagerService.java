/*
 * Exposes the agent-management REST endpoints under /unicollectmanagerservice/v1/agents. Every
 * method is a thin pass-through: it hands the HttpContext and its validated argument to the
 * injected AgentManagerServiceDelegate and returns that result unchanged. Listing, heartbeat
 * refresh, status check and registration share no state here beyond the delegate. Any
 * ServiceException thrown by the delegate reaches the caller as is.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.AgentManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeat;
import com.huawei.nce.collector.manager.service.model.AgentHeartbeatResponse;
import com.huawei.nce.collector.manager.service.model.AgentRegisterParams;
import com.huawei.nce.collector.manager.service.model.AgentsList;
import com.huawei.nce.collector.manager.service.model.MgrAgentListResponse;
import com.huawei.nce.collector.manager.service.model.MgrAgentResponse;
import com.huawei.nce.collector.manager.service.model.Pager;
import com.huawei.nce.collector.manager.service.model.RestResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.AgentManagerService")
@Path("/unicollectmanagerservice/v1/agents")
@Target("AgentManagerService")
public class AgentManagerService {


    /**
     * Filled by Spring field injection. An instance built with new keeps a null delegate, so any
     * endpoint call on it would throw NullPointerException.
     */
    @Autowired
    private AgentManagerServiceDelegate delegate;

    /**
     * The agent type is a single path segment. The pattern bars forward slashes and backslashes,
     * and the size caps it at 100 characters, so "probe" fits while "a/b" does not.
     */
    @GET
    @Path("/all/{agentType}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public AgentsList listAgentsByType(HttpContext httpContext,
                                       @PathParam("agentType") @Size(max = 100)@Pattern(regexp = "^[^\\/\\\\]+$") @NotNull String agentType) throws ServiceException{
        return delegate.listAgentsByType(httpContext,agentType);
    }

    @POST
    @Path("/heartbeat")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public AgentHeartbeatResponse refreshAgent(HttpContext httpContext,
                                               @Valid @NotNull AgentHeartbeat agentHeartbeatBody) throws ServiceException{
        return delegate.refreshAgent(httpContext,agentHeartbeatBody);
    }

    @POST
    @Path("/list")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public MgrAgentListResponse listAgents(HttpContext httpContext,
                                           @Valid @NotNull Pager pager) throws ServiceException{
        return delegate.listAgents(httpContext,pager);
    }

    /**
     * A POST with no request body, so the delegate receives nothing from the caller except the
     * HttpContext.
     */
    @POST
    @Path("/monitor")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse checkAgentStatus(HttpContext httpContext) throws ServiceException{
        return delegate.checkAgentStatus(httpContext);
    }

    /**
     * Registration takes its whole input from the validated JSON body. The delegate's
     * MgrAgentResponse is returned as built.
     */
    @POST
    @Path("/register")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public MgrAgentResponse registerAgent(HttpContext httpContext,
                                          @Valid @NotNull AgentRegisterParams agentRegisterParamsBody) throws ServiceException{
        return delegate.registerAgent(httpContext,agentRegisterParamsBody);
    }

}
