/*
 * Exposes flow control settings by delegating both calls to the injected AnalyzerFlowControl; the
 * HTTP context is not used and the results, including null, are returned as they come.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.FlowControlServiceDelegate;
import com.huawei.cloudsop.anlyidn5gwebsite.service.AnalyzerFlowControl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 流控Impl
 */
@Component
public class FlowControlServiceDelegateImpl implements FlowControlServiceDelegate {
    @Autowired
    private AnalyzerFlowControl analyzerFlowControl;

    @Override
    public Integer getFlowControlThreshold(HttpContext context, String domainType) {
        return analyzerFlowControl.getFlowControlThreshold(domainType);
    }

    @Override
    public Integer getFlowControlEnable(HttpContext context) {
        return analyzerFlowControl.getFlowControlEnable();
    }

}
