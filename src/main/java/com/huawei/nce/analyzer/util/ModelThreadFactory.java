/*
 * Thread factory that names threads after a prefix and a per-factory counter.
 */
package com.huawei.nce.analyzer.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ModelThreadFactory implements ThreadFactory {

    /**
     * incrementAndGet starts numbering at 1, so threads are named prefix-1, prefix-2, and so on.
     * Each factory counts on its own.
     */
    private final AtomicInteger threadIndex = new AtomicInteger();

    private final String namePrefix;

    public ModelThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix + "-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + threadIndex.incrementAndGet());
    }
}
