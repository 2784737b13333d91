/*
 * Reports the license state by returning the Integer from LicenseService.getLicenseStatus; the
 * HTTP context is ignored.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.LicenseCheckServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.license.LicenseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LicenseCheckServiceDelegateImpl implements LicenseCheckServiceDelegate {

    @Autowired
    private LicenseService licenseService;

    @Override
    public Integer licenseCheck(HttpContext context) throws ServiceException {
        return licenseService.getLicenseStatus();
    }
}
