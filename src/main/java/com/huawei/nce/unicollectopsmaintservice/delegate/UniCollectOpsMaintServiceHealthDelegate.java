package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * 用于健康检测的接口
 */
public interface UniCollectOpsMaintServiceHealthDelegate {

    /**
     * 判断服务状态是否可以正常工作
     *
     * @param httpContext 上下文
     * @throws ServiceException 服务不可用异常
     */
    public void healthCheck(HttpContext httpContext) throws ServiceException;
}
