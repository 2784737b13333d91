/*
 * Declares whitelist dispatch for one request id, with a Boolean updateDb flag handed to
 * implementations alongside it, returning a RestResponse or throwing ServiceException.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.RestResponse;

public interface AgentWhitelistMgrDelegate {

    /**
     * whitelist dispatch
     * @param httpContext
     * @param requestId
     * @param updateDb
     * @return
     */
    RestResponse whitelistDispatch(HttpContext httpContext, String requestId, Boolean updateDb) throws ServiceException;
}
