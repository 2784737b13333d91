/*
 * Interface for SNMP connection handling behind REST calls, where each method receives the
 * request's HTTP context and returns a ConnectionResponse. deleteConnection and sendCmd identify
 * the connection by a string id, and sendCmd takes its command arguments as one string.
 */
package com.huawei.nce.collector.snmpconnector.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionArgs;
import com.huawei.nce.collector.snmpconnector.service.model.ConnectionResponse;

/**
 * SNMP 连接：建立、删除和在连接上下发命令
 */
public interface SnmpConnectionServiceDelegate {
    ConnectionResponse createConnection(HttpContext context, ConnectionArgs arg) throws ServiceException;

    ConnectionResponse deleteConnection(HttpContext context, String connectionId) throws ServiceException;

    ConnectionResponse sendCmd(HttpContext context, String args, String connectionId) throws ServiceException;
}
