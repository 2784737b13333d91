/*
 * Extends IRestModule with empty init and destroy hooks, so this module does no startup or
 * shutdown work of its own.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.impl;

import com.puer.framework.base.service.IRestModule;

public class IPLinkDscvModule extends IRestModule {

    @Override
    protected void init() {
    }
    
    @Override
    protected void destroy() {
    }
}
