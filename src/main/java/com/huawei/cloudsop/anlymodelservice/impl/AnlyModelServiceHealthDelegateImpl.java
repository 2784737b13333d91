/*
 * Answers health checks by returning normally; reaching the method without an exception is the
 * whole signal.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelServiceHealthDelegate;

import org.springframework.stereotype.Component;

/**
 * 健康检查
 *
 */
@Component
public class AnlyModelServiceHealthDelegateImpl implements AnlyModelServiceHealthDelegate {

    /**
     * Never throws, and ignores the HTTP context.
     */
    @Override
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        // 空实现，直接返回
    }
}
