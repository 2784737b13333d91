package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.PingRequest;
import com.huawei.nce.collector.manager.service.model.PingResponse;

/**
 * /snmp-collect-mgr/submit-snmp-ping-task
 * 快速校验
 */
public interface SnmpPingServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/snmp-collect-mgr/submit-snmp-ping-task
     *
     * @param context   httpContext
     * @param pingData pingData
     * @return com.huawei.nce.collector.manager.service.model.PingResponse
     * @throws ServiceException ServiceException
     */
    PingResponse submitPingTask(HttpContext context, PingRequest pingData) throws ServiceException;

}
