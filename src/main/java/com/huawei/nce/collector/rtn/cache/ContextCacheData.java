/*
 * Mutable holder that bundles a collection context with an NE agent and a util object, so the
 * three can be passed around together. The one-argument constructor leaves the agent and the util
 * null until their setters are called. The fields are package-visible and unsynchronized.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;

/**
 * ContextCacheData.
 *
 */
public class ContextCacheData {
    IContext iContext;

    INeAgent iNeAgent;

    IUtil iUtil;

    public ContextCacheData(IContext iContext){
        this(iContext,null,null);
    }

    public ContextCacheData(IContext iContext, INeAgent iNeAgent, IUtil iUtil){
        this.iContext = iContext;
        this.iNeAgent = iNeAgent;
        this.iUtil = iUtil;
    }

    public void setIContext(IContext iContext) {
        this.iContext = iContext;
    }

    public void setINeAgent(INeAgent iNeAgent) {
        this.iNeAgent = iNeAgent;
    }

    public void setIUtil(IUtil iUtil) {
        this.iUtil = iUtil;
    }

    public IContext getIContext() {
        return iContext;
    }

    public INeAgent getINeAgent() {
        return iNeAgent;
    }

    public IUtil getIUtil() {
        return iUtil;
    }
}
