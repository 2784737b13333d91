package com.huawei.nce.analyzer.inv.handler.sync;

/**
 * run task
 *
 */
public interface RunTask {
    /**
     * run
     *
     */
    void run();
}
