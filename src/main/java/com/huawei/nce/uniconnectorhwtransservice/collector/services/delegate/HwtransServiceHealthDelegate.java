package com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * HwtransServiceHealthDelegate
 */
public interface HwtransServiceHealthDelegate {
    /**
     * 服务健康检查器
     *
     * @param context http上下文
     * @throws ServiceException 异常
     */
    void healthCheck(HttpContext context) throws ServiceException;
}
