package com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * UniConnectorHWTransServiceDelegate
 */
public interface UniConnectorHWTransServiceDelegate {
    /**
     * 获取服务信息
     *
     * @param context serive上下文
     * @return 服务信息
     * @throws ServiceException service 异常
     */
    String getServiceInfo(HttpContext context) throws ServiceException;
}
