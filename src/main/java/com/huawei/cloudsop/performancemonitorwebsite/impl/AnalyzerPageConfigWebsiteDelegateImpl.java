/*
 * Forwards button and page configuration queries to the injected IAnalyzerPageConfigApp bean and
 * returns its string results unchanged; the class keeps no state besides that container-injected
 * service.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.AnalyzerPageConfigWebsiteDelegate;
import com.misara.app.monitorinstance.anlymonitor.IAnalyzerPageConfigApp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 页面配置相关实现类
 *
 */
@Component
public class AnalyzerPageConfigWebsiteDelegateImpl implements AnalyzerPageConfigWebsiteDelegate {
    /**
     * 页面配置相关模块
     */
    @Autowired
    private IAnalyzerPageConfigApp analyzerPageConfigService;

    @Override
    public String queryButtonConfig(HttpContext context) throws ServiceException {
        return analyzerPageConfigService.queryButtonConfig(context);
    }

    /**
     * The pageId goes to the service as given, with no null or empty check here, so any validation
     * of it rests with the service.
     */
    @Override
    public String queryPageConfig(HttpContext context, String pageId) throws ServiceException {
        return analyzerPageConfigService.queryPageConfig(context, pageId);
    }

}
