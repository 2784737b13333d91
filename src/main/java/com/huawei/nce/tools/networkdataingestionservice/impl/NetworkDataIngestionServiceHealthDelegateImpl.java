/*
 * Backs the health-check endpoint with an empty handler. Any call that reaches it completes
 * without error and sets nothing on the response, leaving status and body to the framework.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.delegate.NetworkDataIngestionServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class NetworkDataIngestionServiceHealthDelegateImpl implements NetworkDataIngestionServiceHealthDelegate {

    /**
     * 健康检查
     *
     * @param context
     * @throws ServiceException
     */
    @Override
    public void healthCheck(HttpContext context) throws ServiceException {

    }
}
