/*
 * Mutable holder for the IContext that ContextCache stores per thread; the field is
 * package-visible and can be replaced through setIContext.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

/**
 * 实际存储的缓存数据
 *
 */
public class ContextCacheData {

    IContext iContext;

    public ContextCacheData(IContext iContext) {
        this.iContext = iContext;
    }

    public void setIContext(IContext iContext) {
        this.iContext = iContext;
    }

    public IContext getIContext() {
        return iContext;
    }
}
