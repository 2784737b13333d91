/*
 * Framework module class for the net context feature; its init and destroy callbacks are both
 * empty.
 */
package com.huawei.nce.analyzer.app.netcontext;

import com.puer.framework.base.service.IRoaModule;

public class NetContextModule extends IRoaModule {
    @Override
    protected void init() {

    }

    @Override
    protected void destroy() {

    }

}
