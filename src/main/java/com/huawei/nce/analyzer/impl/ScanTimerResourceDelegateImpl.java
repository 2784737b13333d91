/*
 * Triggers a run of the NE scan timer by passing the request context to INeScanService.scanTimer.
 * The response body is always null whatever the scan does, and only a thrown ServiceException
 * tells the caller it failed.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.inf.INeScanService;
import com.huawei.nce.analyzer.delegate.ScanTimerResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScanTimerResourceDelegateImpl implements ScanTimerResourceDelegate {
    @Autowired
    private INeScanService service;

    @Override
    public String scanTimer(HttpContext context) throws ServiceException {
        service.scanTimer(context);
        return null;
    }
}
