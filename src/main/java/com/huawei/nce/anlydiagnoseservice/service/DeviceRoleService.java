/*
 * Exposes an internal POST endpoint at /anlydiagnoseservice/v1/inner/nerole/notification. No body
 * parameter is bound, so only the HTTP context is handed to the injected delegate.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.DeviceRoleServiceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网管设备角色变更服务
 */
@Service
@Path("/anlydiagnoseservice/v1/inner/nerole/notification")
@Target("DeviceRoleService")
public class DeviceRoleService {
    /**
     * Spring injects this by type, and every notification goes through it.
     */
    @Autowired
    private DeviceRoleServiceDelegate delegate;
    /**
     * 网管设备角色变更
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public void roleUpdateNotification(HttpContext context) throws ServiceException {

        // Nothing is returned; a ServiceException from the delegate propagates to the caller of
        // the notification.
        delegate.roleUpdateNotification(context);

    }
}
