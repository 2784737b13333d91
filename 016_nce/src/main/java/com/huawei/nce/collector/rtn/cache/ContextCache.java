/*
 * Keeps one ContextCacheData per thread in a ThreadLocal behind a single shared instance, so code
 * on the collecting thread can reach the current IContext without it being passed along. addData
 * must run on a thread before any read there, and clearCacheData removes the entry again.
 */
package com.huawei.nce.collector.rtn.cache;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

/**
 * 缓存上下文信息，无需重复获取
 *
 */
public class ContextCache {
    private static ContextCache instance = new ContextCache();

    ThreadLocal<ContextCacheData> cacheData = new ThreadLocal<ContextCacheData>();

    public static ContextCache getInstance() {
        return instance;
    }

    public void addData(ContextCacheData contextCacheData) {
        this.cacheData.set(contextCacheData);
    }

    public ContextCacheData getData() {
        return this.cacheData.get();
    }

    public void clearCacheData() {
        this.cacheData.remove();
    }

    /**
     * Throws NullPointerException on a thread where addData was never called, or after
     * clearCacheData.
     */
    public IContext getIContext() {
        return this.cacheData.get().getIContext();
    }

    /**
     * Looks up the manager again on each call by the network element UUID of the cached context;
     * nothing is stored here.
     */
    public MsgDataMgr getMsgDataMgr() {
        return InteractionServiceInstance.getInstance().getMsgDataMgr(this.cacheData.get().getIContext().getNeInfo().getUuid());
    }
}
