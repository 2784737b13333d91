package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * 采集心跳检查
 *
 */
public interface ManagerServiceHealthDelegate {
    /**
     * "/v3/nce-inventory-collector-manager-service/adapter-healthcheck"
     * POST请求， 对服务的健康状态进行检查
     *
     * @param context    context
     * @throws ServiceException ServiceException
     */
    void healthCheck(HttpContext context) throws ServiceException;

}
