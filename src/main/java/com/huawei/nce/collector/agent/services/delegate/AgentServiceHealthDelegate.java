/*
 * Declares a health check that returns no value, so failure can only surface as an exception such
 * as ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface AgentServiceHealthDelegate
{

    void healthCheck(HttpContext ctx) throws ServiceException;

}
