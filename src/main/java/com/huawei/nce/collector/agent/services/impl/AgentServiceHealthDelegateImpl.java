/*
 * Answers the health check from AgentPipeline.isRunning: returning normally means healthy, and a
 * pipeline without its running receiver fails with a ServiceException carrying 503.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.delegate.AgentServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Health check: the agent's collection pipeline runs (source manager with its data receiver), else
 * 503.
 */
@Component
public class AgentServiceHealthDelegateImpl implements AgentServiceHealthDelegate {
    private static final int SERVICE_UNAVAILABLE = 503;

    @Autowired
    private AgentPipeline pipeline;

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        // Only the pipeline is checked; tracked requests or whitelist state play no part.
        if (!pipeline.isRunning()) {
            throw new ServiceException("the collection pipeline is not running", SERVICE_UNAVAILABLE);
        }
    }
}
