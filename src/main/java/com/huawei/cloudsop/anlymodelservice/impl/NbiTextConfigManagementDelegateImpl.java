/*
 * Looks up an iFit forwarding-rule configuration result by trace id through the injected
 * IFitInstanceHandler and returns it unchanged.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.NbiTextConfigManagementDelegate;
import com.huawei.cloudsop.anlymodelservice.model.NbiTextConfigRsp;
import com.huawei.nce.analyzer.collectoradapter.service.IFitInstanceHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 根据traceid 查询对应的结果
 *
 */
@Component
public class NbiTextConfigManagementDelegateImpl implements NbiTextConfigManagementDelegate {
    /**
     * Spring-injected handler of the same type IFitInstanceManagementDelegateImpl uses.
     */
    @Autowired
    private IFitInstanceHandler iFitInstanceHandler;

    /**
     * 根据traceId查询ifit转发规则配置结果
     *
     * @param httpContext HTTP上下文
     * @param id traceId
     * @return NbiTextConfigRsp ifit上报的转发规则文本
     */
    @Override
    public NbiTextConfigRsp getNbiTextConfigResultById(HttpContext httpContext, String id) {
        // Unlike the other delegates here, this method declares no ServiceException; the id is
        // passed on as is.
        return iFitInstanceHandler.getNbiTextConfigResultById(id);
    }
}
