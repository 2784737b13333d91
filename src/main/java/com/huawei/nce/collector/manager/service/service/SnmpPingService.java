/*
 * Accepts a POST on /unicollectmanagerservice/v1/snmpping/ping-jobs carrying one PingRequest. It
 * hands the request with the HTTP context to the injected delegate and returns the PingResponse it
 * produces without change.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.SnmpPingServiceDelegate;
import com.huawei.nce.collector.manager.service.model.PingRequest;
import com.huawei.nce.collector.manager.service.model.PingResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
*<p> @功能描述: nce采集ping接口 </p>
*
*/
@Service("com.huawei.nce.collector.manager.service.service.SnmpPingService")
@Path("/unicollectmanagerservice/v1/snmpping/ping-jobs")
@Target("SnmpPingService")
public  class SnmpPingService {
    /**
     * Spring-injected delegate holding all behaviour; this class keeps no other state.
     */
    @Autowired
    private SnmpPingServiceDelegate delegate;

    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public PingResponse submitPingTask(HttpContext context,
                                       @NotNull @Valid PingRequest pingParams) throws ServiceException {
        // The request body must be present and is cascaded for validation; any ServiceException
        // from the delegate passes out unchanged.
        return delegate.submitPingTask(context, pingParams);
    }

}
