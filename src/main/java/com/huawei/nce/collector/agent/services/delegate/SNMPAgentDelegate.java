/*
 * Declares two kinds of submission. A whole list of SnmpOperParam entries goes in as one call and
 * comes back as a single SnmpOperRestResponse. A ping task takes one PingRequest and yields a
 * PingResponse. Both may throw ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.PingRequest;
import com.huawei.nce.collector.agent.services.model.PingResponse;
import com.huawei.nce.collector.agent.services.model.SnmpOperParam;
import com.huawei.nce.collector.agent.services.model.SnmpOperRestResponse;

import java.util.List;

public interface SNMPAgentDelegate
{

    SnmpOperRestResponse submitSnmpOperTask(HttpContext ctx,
            List<SnmpOperParam> params) throws ServiceException;
    
    PingResponse submitPingTask(HttpContext httpContext,
        PingRequest pingRequest) throws ServiceException;
}
