package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.SnmpOperParam;
import com.huawei.nce.collector.manager.service.model.SnmpOperRestResponse;

import java.util.List;

/**
 * /snmp-collect-mgr/submit-snmp-get-oper-task
 * SNMP GET || SNMP SET
 */
public interface SnmpCollectServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/snmp-collect-mgr/submit-snmp-get-oper-task
     *
     * @param context   httpContext
     * @param snmpData snmpData
     * @return com.huawei.nce.collector.manager.service.model.SnmpOperRestResponse
     * @throws ServiceException ServiceException
     */
    SnmpOperRestResponse submitSnmpOperTask(HttpContext context, List<SnmpOperParam> snmpData) throws ServiceException;
}
