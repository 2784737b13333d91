package com.huawei.nce.pure.thread;

public final class ThreadExecutors {
    private ThreadExecutors() {
    }

    /**
     * 获取指定线程个数的执行器.
     *
     * @param threadNum  线程池中线程个数
     * @param threadName 需要添加到线程池名称中线程名， 可以为空
     * @return 线程池
     */
    public static ThreadExecutor newSemaphoreThreadExecutor(int threadNum, String threadName) {
        // Uses the default 30-minute wait for a free thread.
        return new SemaphoreThreadExecutor(threadNum, threadName);
    }
}
