/*
 * Answers the health check by running a count over ucm_document through ManagerDao's template. Any
 * DataAccessException becomes a ServiceException carrying 503 and the database message, and a
 * normal return means healthy.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Health check: the manager's database answers, else 503.
 */
@Component
public class ManagerServiceHealthDelegateImpl implements ManagerServiceHealthDelegate {
    private static final int SERVICE_UNAVAILABLE = 503;

    @Autowired
    private ManagerDao dao;

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        try {
            // The count itself is discarded; only whether the query succeeds matters.
            dao.jdbc().queryForObject("SELECT COUNT(*) FROM ucm_document", Integer.class);
        } catch (DataAccessException e) {
            throw new ServiceException("database unavailable: " + e.getMessage(), SERVICE_UNAVAILABLE);
        }
    }
}
