/*
 * Exposes the v3 connector REST API: heartbeat refresh, connector information lookup by NE group
 * and IP, a status check, and registration. Every method passes the HttpContext and its validated
 * inputs straight to the injected ConnectorManagerServiceDelegate and returns that result
 * unchanged. Routing and parameter constraints are all this class adds.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ConnectorManagerServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BaseResponse;
import com.huawei.nce.collector.manager.service.model.ConnectorHeartbeat;
import com.huawei.nce.collector.manager.service.model.ConnectorRegisterParams;
import com.huawei.nce.collector.manager.service.model.MgrConnectorResponse;

import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.ConnectorManagerService")
@Path("/unicollectmanagerservice/v3/connectors")
@Target("ConnectorManagerService")
public class ConnectorManagerService {


    /**
     * Injected by Spring into the field. A hand-constructed instance keeps it null, and every call
     * then fails with NullPointerException.
     */
    @Autowired
    private ConnectorManagerServiceDelegate delegate;

    @POST
    @Path("/heartbeat")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public BaseResponse refreshConnector(HttpContext httpContext,
                                         @Valid @NotNull ConnectorHeartbeat connectorHeartbeatBody) throws ServiceException{
        return delegate.refreshConnector(httpContext, connectorHeartbeatBody);
    }

    @GET
    @Path("/info")
    @Produces({"application/json"})
    public Map<String,String> getConnectorsInfo(HttpContext httpContext,
                                                @QueryParam("neGroupId") @Size(max = 30, min = 1) @NotNull String neGroupId,
                                                @QueryParam("neIp") @Pattern(regexp = "^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$") @NotNull String neIp) throws ServiceException {
        return delegate.getConnectorsInfo(httpContext, neGroupId, neIp);
    }

    /**
     * Nothing beyond the HttpContext is forwarded, as the route takes no body or parameters.
     */
    @POST
    @Path("/monitor")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public BaseResponse checkConnectorStatus(HttpContext httpContext) throws ServiceException{
        return delegate.checkConnectorStatus(httpContext);
    }

    /**
     * The validated registration body goes to the delegate, and its MgrConnectorResponse is
     * returned as is.
     */
    @POST
    @Path("/register")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public MgrConnectorResponse registerConnector(HttpContext httpContext,
                                                  @Valid @NotNull ConnectorRegisterParams connectorRegisterParamsBody) throws ServiceException{
        return delegate.registerConnector(httpContext, connectorRegisterParamsBody);
    }
}
