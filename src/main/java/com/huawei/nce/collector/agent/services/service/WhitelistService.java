/*
 * Accepts a list of NeInfo entries for one task group over PUT. The handler forwards the group id
 * taken from the URL and the list taken from the body to the injected delegate, then returns its
 * OperResult unchanged.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.WhitelistServiceDelegate;
import com.huawei.nce.collector.agent.services.model.NeInfo;
import com.huawei.nce.collector.agent.services.model.OperResult;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.agent.services.service.WhitelistService")
@Path("/collectoragent/v3/whitelist")
@Target("WhitelistService")
public class WhitelistService {
    @Autowired
    private WhitelistServiceDelegate delegate;

    @PUT 
    @Path("/{taskGroupUuid}")
    @Consumes("application/json")
    @Produces("application/json")
    public OperResult updateWhitelist(HttpContext context,@NotNull @PathParam("taskGroupUuid") String taskGroupUuid,@Valid @NotNull List<NeInfo> neInfos) throws ServiceException {
        return delegate.updateWhitelist(context, taskGroupUuid, neInfos);
    }

}
