/*
 * Health-check endpoint whose handler does nothing, so any call that reaches it completes normally
 * without reading or changing state.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPAnlyServiceHealthDelegate;

import org.springframework.stereotype.Component;

/**
 * Description 健康检查接口
 *
 */
@Component
public class PerfInvOLAPAnlyServiceHealthDelegateImpl implements PerfInvOLAPAnlyServiceHealthDelegate {
    /**
     * The empty body never throws, even though ServiceException is declared.
     */
    @Override
    public void healthCheck(HttpContext context) throws ServiceException {

    }
}
