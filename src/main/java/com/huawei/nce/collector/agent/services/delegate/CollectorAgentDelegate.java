/*
 * Declares one query that returns service information as a String for the given request context.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface CollectorAgentDelegate
{

    String getServiceInfo(HttpContext ctx) throws ServiceException;
}
