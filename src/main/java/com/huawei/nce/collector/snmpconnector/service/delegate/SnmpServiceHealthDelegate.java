/*
 * One-method health probe contract, given the HTTP context of the incoming request.
 */
package com.huawei.nce.collector.snmpconnector.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * 健康检查：正常返回表示健康，不健康时抛 ServiceException
 */
public interface SnmpServiceHealthDelegate {
    void healthCheck(HttpContext context) throws ServiceException;
}
