/*
 * Runs a Runnable asynchronously on a new one-thread pool that is shut down right after
 * submission, so the task still finishes and the thread then exits.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用方法
 */
public final class CommonMethod {
    private CommonMethod() {
    }

    /**
     * 开启一个线程
     */
    public static void startRunnable(Runnable runnable) {
        ExecutorService fixedService = Executors.newFixedThreadPool(1);
        fixedService.execute(runnable);
        fixedService.shutdown();
    }
}
