/*
 * Keeps one process-wide registry that maps each device key to its own MsgDataMgr. A manager is
 * created on the first request for a key, so later calls with the same key share one collection of
 * results. Lookup and clearing are synchronized on the single instance.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata;

import java.util.HashMap;
import java.util.Map;

public final class InteractionServiceInstance {
    private static final InteractionServiceInstance INSTANCE = new InteractionServiceInstance();

    private final Map<String, MsgDataMgr> mpMsgDataMgr = new HashMap<>();

    private InteractionServiceInstance() {
    }

    public static InteractionServiceInstance getInstance() {
        return INSTANCE;
    }

    /**
     * A null device is accepted as a key, because HashMap allows one null key.
     */
    public synchronized MsgDataMgr getMsgDataMgr(String device) {
        MsgDataMgr msgDataMgr = mpMsgDataMgr.get(device);
        if (msgDataMgr == null) {
            msgDataMgr = new MsgDataMgr();
            mpMsgDataMgr.put(device, msgDataMgr);
        }
        return msgDataMgr;
    }

    public synchronized void clear() {
        mpMsgDataMgr.clear();
    }
}
