/*
 * Declares one operation that sets a Boolean maintenance switch for a request context and returns
 * a Boolean result.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Maintenance delegate
 */
public interface AgentOpsMaintServiceDelegate
{

    Boolean setMaintSwitch(HttpContext ctx, Boolean switchValue)
            throws ServiceException;

}
