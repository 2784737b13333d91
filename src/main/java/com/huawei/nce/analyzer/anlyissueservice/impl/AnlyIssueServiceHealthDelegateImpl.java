/*
 * Handles the issue service's health check by logging one debug message and returning normally.
 * Nothing is actually checked and no exception is raised, so reaching the end of the method is
 * itself the success signal.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.AnlyIssueServiceHealthDelegate;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.stereotype.Component;

/**
 * Health check for AnlyIssueService
 */
@Component
public class AnlyIssueServiceHealthDelegateImpl implements AnlyIssueServiceHealthDelegate {
    /**
     * Logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyIssueServiceHealthDelegateImpl.class);

    /**
     * Health check for AnlyIssueService
     * 
     * @param httpContext HTTP context
     * @throws ServiceException service exception
     */
    @Override
    public void healthCheck(final HttpContext httpContext) throws ServiceException {
        // The message is written at debug level only, so unless debug logging is on, a successful
        // check leaves no log line.
        LOGGER.debug("healthCheck for AnlyIssueService success!");
    }

}
