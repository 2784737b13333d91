/*
 * Non-blocking set of per-key locks. lock claims whichever requested keys are free and returns
 * them, and unlock releases the keys it is given. Both methods guard the shared key set with one
 * monitor. unlock removes any key passed to it, so a caller hands back only the list that lock
 * returned to it.
 */
package com.huawei.nce.pure.sdk.lock;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 拆分锁
 *
 */
public class MultiLock<K> {
    private final Set<K> lockedLocks = new HashSet<K>();
    private final Object localLock = new Object();

    /**
     * 有些锁被锁住了
     * @param locks 需要守的锁.
     * @return 加锁成功的锁.
     */
    public List<K> lock(Collection<K> locks) {
        if (locks == null || locks.isEmpty()) {
            return Collections.emptyList();
        }
        List<K> availableLocks = new LinkedList<K>();
        synchronized (localLock) {
            // Held keys are skipped rather than waited on. For example, with A held, lock([A, B])
            // returns [B]. A key repeated in the input is claimed only once.
            for (K key : locks) {
                if (!lockedLocks.contains(key)) {
                    lockedLocks.add(key);
                    availableLocks.add(key);
                }
            }
        }
        return availableLocks;
    }


    /**
     *
     * @param locks 需要删除锁的key
     */
    public void unlock(List<K> locks) {
        if (locks == null || locks.isEmpty()) {
            return;
        }
        synchronized (localLock) {
            lockedLocks.removeAll(locks);
        }
    }

}
