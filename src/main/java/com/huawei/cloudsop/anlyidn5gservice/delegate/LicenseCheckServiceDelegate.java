package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Licence status of the service: 2 senior package, 1 basic package, 0 none.
 */
public interface LicenseCheckServiceDelegate {
    Integer licenseCheck(HttpContext context) throws ServiceException;
}
