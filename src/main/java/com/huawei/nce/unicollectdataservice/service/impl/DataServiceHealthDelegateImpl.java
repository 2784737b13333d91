/*
 * Reports whether the service's database is usable by counting the rows of ucds_subscription, the
 * table the subscription service reads and writes.
 */
package com.huawei.nce.unicollectdataservice.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectdataservice.service.delegate.DataServiceHealthDelegate;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Health check: the service's subscription table can be read, else 503.
 */
@Component
public class DataServiceHealthDelegateImpl implements DataServiceHealthDelegate {
    private static final int SERVICE_UNAVAILABLE = 503;

    private final JdbcTemplate jdbc;

    @Autowired
    public DataServiceHealthDelegateImpl(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        try {
            // The count itself is discarded; only a successful query matters.
            jdbc.queryForObject("SELECT COUNT(*) FROM ucds_subscription", Integer.class);
        } catch (DataAccessException e) {
            throw new ServiceException("database unavailable: " + e.getMessage(), SERVICE_UNAVAILABLE);
        }
    }
}
