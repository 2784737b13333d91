/*
 * Maps each key to one of a fixed set of reentrant locks; keys landing in the same segment block
 * each other, and unlock must come from the locking thread.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.common;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 分段锁
 **/
public class SegmentLock<T> {
    private static final int DEFAULT_SEG_NUMS = 2;
    
    private final Map<Integer, ReentrantLock> lockMap = new HashMap<>();
    
    private final int segNums;
    
    public SegmentLock() {
        this(DEFAULT_SEG_NUMS);
    }
    
    public SegmentLock(int segNums) {
        this.segNums = segNums;
        for (int i = 0; i < segNums; i++) {
            lockMap.put(i, new ReentrantLock());
        }
    }
    
    public void lock(T key) {
        int lockKey = calculateLockKey(key);
        lockMap.get(lockKey).lock();
    }
    
    public void unlock(T key) {
        int lockKey = calculateLockKey(key);
        lockMap.get(lockKey).unlock();
    }
    
    private int calculateLockKey(T key) {
        if (key == null) {
            return 0;
        }
        // Java's % keeps the sign of hashCode, so adding segNums and reducing again yields
        // 0..segNums-1: hash -7 with 2 segments gives -1, then 1.
        return (key.hashCode() % segNums + segNums) % segNums;
    }
}
