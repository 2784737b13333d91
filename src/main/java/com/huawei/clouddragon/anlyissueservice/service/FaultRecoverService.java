/*
 * Starts fault recovery for issues through two POST endpoints under
 * /rest/anlyissueservice/v1/fault-recover. One recovers tunnels for a JSON list of issue ids. The
 * other reroutes for a single issue, selected by a type query parameter. Both hand their input to
 * one delegate and return its string unchanged.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.FaultRecoverServiceDelegate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Fault recovery of issues.
 */
@Service
@Path("/rest/anlyissueservice/v1/fault-recover")
@Target("FaultRecoverService")
public class FaultRecoverService {
    @Autowired
    private FaultRecoverServiceDelegate delegate;

    @POST
    @Path("/tunnel")
    @Consumes("application/json")
    @Produces("application/json")
    public String recoverTunnelByIssueId(HttpContext httpContext, @Valid @NotNull List<String> issueIdList) throws ServiceException {
        return delegate.recoverTunnelByIssueId(httpContext, issueIdList);
    }

    @POST
    @Path("/rerouting")
    @Produces("application/json")
    public String recoverByRerouting(HttpContext httpContext, @QueryParam("issueId") String issueId, @QueryParam("type") String type) throws ServiceException {
        return delegate.recoverByRerouting(httpContext, issueId, type);
    }
}
