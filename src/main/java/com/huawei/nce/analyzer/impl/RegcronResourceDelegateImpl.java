/*
 * Exposes the cron-registration REST action by forwarding it to RegcronService.doRegistCron. The
 * HTTP context is not used, and any ServiceException from the service passes straight to the
 * caller.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.RegcronResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.RegcronService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RegcronResourceDelegateImpl implements RegcronResourceDelegate {
    @Autowired
    RegcronService regcronService;

    @Override
    public void doRegistCron(HttpContext context) throws ServiceException {
        regcronService.doRegistCron();
    }
}
