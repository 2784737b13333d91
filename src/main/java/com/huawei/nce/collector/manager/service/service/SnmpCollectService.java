/*
 * Accepts a POST on /unicollectmanagerservice/v1/snmpcollect/device-info carrying a JSON list of
 * operation parameters. It forwards that list, together with the HTTP context, unchanged to the
 * injected delegate and returns that delegate's response object.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.SnmpCollectServiceDelegate;
import com.huawei.nce.collector.manager.service.model.SnmpOperParam;
import com.huawei.nce.collector.manager.service.model.SnmpOperRestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.manager.service.service.SnmpCollectService")
@Path("/unicollectmanagerservice/v1/snmpcollect/device-info")
@Target("SnmpCollectService")
public class SnmpCollectService {
    /**
     * Spring-injected sole collaborator that does all the work behind the endpoint.
     */
    @Autowired
    private SnmpCollectServiceDelegate delegate;

    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public SnmpOperRestResponse submitSnmpOperTask(final HttpContext context, @NotNull @Valid final List<SnmpOperParam> collectParam) throws ServiceException {
        // The list must be non-null and each element is cascaded for validation; an empty list
        // still reaches the delegate.
        return delegate.submitSnmpOperTask(context, collectParam);
    }

}
