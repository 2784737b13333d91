/*
 * Exposes two JSON POST endpoints, one for ping jobs and one for SNMP operation jobs. Each handler
 * passes its HttpContext and deserialized body straight to the injected delegate and returns the
 * delegate's result as the response body, with no logic of its own. Any ServiceException thrown by
 * the delegate propagates unchanged.
 */
package com.huawei.nce.collector.agent.services.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.SNMPAgentDelegate;
import com.huawei.nce.collector.agent.services.model.PingRequest;
import com.huawei.nce.collector.agent.services.model.PingResponse;
import com.huawei.nce.collector.agent.services.model.SnmpOperParam;
import com.huawei.nce.collector.agent.services.model.SnmpOperRestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.collector.agent.services.service.SNMPAgent")
@Path("/collectoragent/v1/snmpagent")
@Target("SNMPAgent")
public class SNMPAgent {
    /**
     * Spring injects this field, and it is the bean's only state, so every request this bean
     * serves goes through the same delegate instance.
     */
    @Autowired
    private SNMPAgentDelegate delegate;

    /**
     * The full route is the class path plus the method path: POST
     * /collectoragent/v1/snmpagent/pingjob.
     */
    @POST 
    @Path("/pingjob")
    @Consumes("application/json")
    @Produces("application/json")
    public PingResponse submitPingTask(HttpContext context,@Valid @NotNull PingRequest pingRequest) throws ServiceException {
        return delegate.submitPingTask(context, pingRequest);
    }
            
    @POST 
    @Path("/snmpjob")
    @Consumes("application/json")
    @Produces("application/json")
    public SnmpOperRestResponse submitSnmpOperTask(HttpContext context,@Valid @NotNull List<SnmpOperParam> snmpOperRequest) throws ServiceException {
        return delegate.submitSnmpOperTask(context, snmpOperRequest);
    }
            
}
