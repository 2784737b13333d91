/*
 * Hands out one MsgDataMgr per device key from a process-wide singleton, creating each on first
 * request; the holder class defers construction until getInstance is first called.
 */
package com.huawei.nce.unicollect.plugin.input.nwingestion.interaction;

import com.huawei.nce.msgdata.MsgDataMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：保证每个device(neId)对应一个MsgDataMgr实例.
 *
 */
public final class InteractionServiceInstance {
    private static class SingletonInstance {
        public static final InteractionServiceInstance INSTANCE = new InteractionServiceInstance();
    }

    private final Map<String, MsgDataMgr> mpMsgDataMgr = new HashMap<String, MsgDataMgr>();

    private InteractionServiceInstance() {
    };

    public static InteractionServiceInstance getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Synchronized so concurrent callers for the same device share one instance; a null device is
     * an ordinary HashMap key.
     */
    public synchronized MsgDataMgr getMsgDataMgr(String device) {
        MsgDataMgr msgDataMgr = mpMsgDataMgr.get(device);
        if (null == msgDataMgr) {
            msgDataMgr = new MsgDataMgr();
            mpMsgDataMgr.put(device, msgDataMgr);
        }
        return msgDataMgr;
    }

    /**
     * After clear, the next lookup for any device creates a new MsgDataMgr.
     */
    public synchronized void clear() {
        mpMsgDataMgr.clear();
    }
}
