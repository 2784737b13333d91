/*
 * Answers the issue service's service-information request with a fixed name. It ignores the HTTP
 * context and never throws the declared exception.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.AnlyIssueServiceDelegate;

import org.springframework.stereotype.Component;

/**
 * 云平台状态相关的实现类
 * 
 */
@Component
public class AnlyIssueServiceDelegateImpl implements AnlyIssueServiceDelegate {
    /**
     * 获取服务自身信息
     * 
     * @param httpContext 上下文
     * @return resp 返回服务信息
     * @throws ServiceException 服务异常
     */
    @Override
    public String getServiceInfo(final HttpContext httpContext) throws ServiceException {
        // The value is a constant, so every caller gets the same name whatever context is passed.
        return "AnlyIssueService";
    }

}
