package com.huawei.nce.pure.thread;

/**
 * Submits a task; in SemaphoreThreadExecutor false means it was not accepted.
 */
public interface ThreadExecutor {
    /**
     * 执行器.
     *
     * @param runnable 待执行内容
     * @return 执行结果
     * @throws InterruptedException 异常
     */
    boolean execute(Runnable runnable) throws InterruptedException;
}
