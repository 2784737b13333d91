package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.model.AddACLResInfo;

/**
 * Adds a device address and port to the device ACL white list.
 */
public interface AddACLDelegate {
    AddACLResInfo addACL(HttpContext context, long devId, String devIp, int port);
}
