/*
 * Reports health from the SNMP core's started flag: a stopped core makes the check throw a
 * ServiceException with 503, a started one returns normally.
 */
package com.huawei.nce.collector.snmpconnector.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmp.core.impl.SnmpSvcImpl;
import com.huawei.nce.collector.snmpconnector.service.delegate.SnmpServiceHealthDelegate;

import org.springframework.stereotype.Component;

/**
 * 健康检查：SNMP 核心已启动即健康，否则报 503
 */
@Component
public class SnmpServiceHealthDelegateImpl implements SnmpServiceHealthDelegate {
    /**
     * 503 is the HTTP Service Unavailable status.
     */
    private static final int SERVICE_UNAVAILABLE = 503;

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        if (!SnmpSvcImpl.getInstance().isStarted()) {
            throw new ServiceException("snmp service is not started", SERVICE_UNAVAILABLE);
        }
    }
}
