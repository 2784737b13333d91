/*
 * Answers the health probe by pinging the service's database through the DAO. A normal return
 * means healthy, and a Spring data-access failure becomes a ServiceException carrying HTTP 503
 * with the database error text.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.UniCollectOpsMaintServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Health check: the service's database answers, else 503.
 */
@Component
public class UniCollectOpsMaintServiceHealthDelegateImpl implements UniCollectOpsMaintServiceHealthDelegate {
    private static final int SERVICE_UNAVAILABLE = 503;

    @Autowired
    private OpsMaintDao dao;

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        try {
            dao.ping();
        } catch (DataAccessException e) {
            // Only DataAccessException is translated here; any other exception thrown by ping
            // propagates unchanged to the caller.
            throw new ServiceException("database unavailable: " + e.getMessage(), SERVICE_UNAVAILABLE);
        }
    }
}
