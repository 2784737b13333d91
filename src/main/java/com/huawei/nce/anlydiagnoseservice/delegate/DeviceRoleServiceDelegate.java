package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * DeviceRoleServiceDelegate
 *
 */
public interface DeviceRoleServiceDelegate {
    /**
     * role update notification
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    void roleUpdateNotification(HttpContext context)
        throws ServiceException;
}
