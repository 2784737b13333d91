/*
 * Exposes two REST endpoints under /collectoragent/v1/lvs: a GET heart-beat check keyed by a port
 * query parameter and a PUT that takes a Settings body. Neither handler keeps state of its own;
 * each passes the request context through unchanged and returns whatever ResResult the injected
 * delegate produces.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentLVSServiceDelegate;
import com.huawei.nce.collector.agent.services.model.ResResult;
import com.huawei.nce.collector.agent.services.model.Settings;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * agent lvs service.
 */
@Service("com.huawei.nce.collector.agent.services.service.AgentLVSService")
@Path("/collectoragent/v1/lvs")
@Target("AgentLVSService")
public class AgentLVSService {
    /**
     * Injected by Spring; both handlers dereference it directly, so it must be wired before any
     * request arrives.
     */
    @Autowired
    private AgentLVSServiceDelegate delegate;

    /**
     * heart beat check.
     * @param context : http request context.
     * @param port: port to check.
     * @return ResResult
     * @throws ServiceException - exception
     */
    @GET
    @Path("/heart-beat")
    @Consumes("application/json")
    @Produces("application/json")
    public ResResult checkHeartBeat(HttpContext context, @Size(max = 50, min = 0) @NotNull
                @QueryParam("port") String port) throws ServiceException {
        // The port arrives as a string limited to 0 to 50 characters, so an empty value such as
        // port= meets the size rule while an absent parameter breaks @NotNull; no numeric format
        // is declared, so a value like abc reaches the delegate as it is.
        return delegate.checkHeartBeat(context, port);
    }

    /**
     * sync lvs settings.
     *
     * @param context: http context.
     * @param lvsSettings: lvsSettings
     * @return ResResult:
     * @throws ServiceException - exception
     */
    @PUT
    @Path("/lvsconfig-sync")
    @Consumes("application/json")
    @Produces("application/json")
    public ResResult syncLvsConfig(HttpContext context, @Valid Settings lvsSettings) throws ServiceException {
        // @Valid asks for the Settings body to be checked against its own field constraints;
        // unlike the port parameter there is no @NotNull here, so this signature does not reject a
        // null body.
        return delegate.syncLvsConfig(context, lvsSettings);
    }
}
