package com.huawei.nce.analyzer.app.nescan;

/**
 * NE scanner thread synchronization class
 */
public class ThreadSync {
    /**
     * Use mutex to implement multi-thread synchronization
     */
    public static final Object MUTEX = new Object();
}
