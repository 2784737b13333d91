/*
 * One-method interface returning service information as text; failures surface as
 * ServiceException.
 */
package com.huawei.nce.collector.snmpconnector.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * 服务实例信息，JSON 文本
 */
public interface UniConnectorSnmpServiceDelegate {
    String getServiceInfo(HttpContext context) throws ServiceException;
}
