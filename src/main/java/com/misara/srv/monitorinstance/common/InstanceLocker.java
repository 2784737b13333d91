/*
 * Keeps a process-wide set of claimed resource IDs: lock returns true to only one caller per ID
 * until unlock removes it, so each successful lock must be paired with an unlock.
 */
package com.misara.srv.monitorinstance.common;

import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 实例锁
 */
public final class InstanceLocker {

    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    private static final CopyOnWriteArraySet<String> RES_IDS = new CopyOnWriteArraySet<>();

    private InstanceLocker() {
    }

    /**
     * 锁定资源ID
     *
     * @param resId 资源ID
     * @return 是否成功
     */
    public static synchronized boolean lock(String resId) {
        LOGGER.debug("Lock instance {}", resId);
        // The check and the add run under the class lock, so two threads locking the same ID
        // cannot both get true.
        if (RES_IDS.contains(resId)) {
            return false;
        }
        RES_IDS.add(resId);
        return true;
    }

    /**
     * 解锁资源ID
     *
     * @param resId 资源ID
     */
    public static synchronized void unlock(String resId) {
        LOGGER.debug("unLock instance {}", resId);
        // No owner is recorded, so any caller may release an ID; releasing one that is not held
        // only logs at debug level.
        if (!RES_IDS.remove(resId)) {
            LOGGER.debug("unlock {} failed, not been locked ever.", resId);
        }
    }
}
