/*
 * Declares the LVS operations an implementation must serve: applying a Settings object as
 * configuration and checking a heartbeat for one orchestrator id, each returning a ResResult or
 * throwing ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.ResResult;
import com.huawei.nce.collector.agent.services.model.Settings;

public interface AgentLVSServiceDelegate
{

    ResResult syncLvsConfig(HttpContext ctx, Settings settings)
            throws ServiceException;

    ResResult checkHeartBeat(HttpContext ctx, String orchestratorId)
            throws ServiceException;

}
