/*
 * Returns the iFit monitor instance count for a domain by handing the domain string to the
 * injected IFitInstanceHandler.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.IFitInstanceManagementDelegate;
import com.huawei.nce.analyzer.collectoradapter.service.IFitInstanceHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ifit监控托管接口
 *
 */
@Component
public class IFitInstanceManagementDelegateImpl implements IFitInstanceManagementDelegate {
    /**
     * Package-private field filled by Spring; it is the class's only dependency.
     */
    @Autowired
    IFitInstanceHandler iFitInstanceHandler;

    /**
     * 查询设备对应ifit监控对象的个数
     *
     * @param httpContext HTTP上下文
     * @param domain 区域(channel或device)字段
     * @return String ifit监控对象的个数
     */
    @Override
    public String getMonitorInstanceCount(HttpContext httpContext, String domain) throws ServiceException {
        // The count arrives as a string and is returned unchanged.
        return iFitInstanceHandler.getMonitorInstanceCount(domain);
    }
}
