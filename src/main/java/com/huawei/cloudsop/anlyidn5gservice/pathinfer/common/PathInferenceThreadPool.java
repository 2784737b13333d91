package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide pools: a general executor and a 3-thread scheduler.
 */
public final class PathInferenceThreadPool {
    public static final Logger LOGGER = OssLogFactory.getLogger(PathInferenceThreadPool.class);

    private static final int CORE_THREAD_COUNT = 10;

    private static final int MAX_THREAD_COUNT = 50;

    private static final long IDLE_ALIVE_TIME = 5L;

    private static final int MINTHREADNUM = 3;

    private static final String ERROR_MSG = "ScheduledThreadPoolExecutor is null.";

    /**
     * SynchronousQueue holds no tasks. Once all 50 threads are busy, further tasks go to the
     * handler below. Threads beyond the 10 core ones exit after 5 s idle.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
            IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), executorThreadFactory, new PathInferenceThreadPool.MyRejectedExecutionHandler());

    private static ThreadFactory executorThreadFactory = new ThreadFactoryImpl("executor", false);

    private final ScheduledThreadPoolExecutor scheExecutor = new ScheduledThreadPoolExecutor(MINTHREADNUM,
            schedThreadFactory, new PathInferenceThreadPool.MyRejectedExecutionHandler());

    private static ThreadFactory schedThreadFactory = new ThreadFactoryImpl("scheExecutor", false);

    /**
     * Must stay after both thread factory fields. Static fields initialize in textual order, and
     * the instance fields read those factories during construction.
     */
    private static final PathInferenceThreadPool INSTANCE = new PathInferenceThreadPool();

    public static PathInferenceThreadPool getInstance() {
        return INSTANCE;
    }

    private PathInferenceThreadPool() {

    }

    public void execute(Runnable oThread) {
        executor.execute(oThread);
    }

    /***
     * Creates and executes a periodic action that becomes enabled first after the given initial delay,
     * and subsequently with the given delay between the termination of one execution and the commencement of the next.
     * If any execution of the task encounters an exception, subsequent executions are suppressed.
     * Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of this task takes longer than its pre-defined schedule,
     * the subsequent executions may start late, but will not concurrently execute.
     * Parameters:
     *command - the task to execute
     *initialDelay - the time to delay first execution
     *delay - the delay between the termination of one execution and the commencement of the next
     *unit - the time unit of the initialDelay and delay parameters
     * @param command
     * @param initialDelay
     * @param delay
     * @param unit
     */
    public void scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if (scheExecutor != null) {
            scheExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        } else {
            throw new IllegalStateException(ERROR_MSG);
        }
    }

    /***
     * Creates and executes a one-shot action that becomes enabled after the given delay.
     * Parameters:
     *command - the task to execute
     *delay - the time from now to delay execution
     *unit - the time unit of the delay parameter
     * @param command
     * @param delay
     * @param unit
     */
    public void schedule(Runnable command, long delay, TimeUnit unit) {
        if (scheExecutor != null) {
            scheExecutor.schedule(command, delay, unit);
        } else {
            throw new IllegalStateException(ERROR_MSG);
        }
    }

    /**
     * Rejected tasks are only logged, so the caller never learns that its task did not run.
     */
    private static class MyRejectedExecutionHandler implements RejectedExecutionHandler {

        public MyRejectedExecutionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LOGGER.warn("can not handle the thread {} rejected from {}",
                    r.toString(), executor.toString());
        }
    }

    /**
     * The executor is interrupted and its queued tasks dropped. Scheduled tasks are only stopped
     * from being accepted.
     */
    public void shutdownThreadPool() {
        LOGGER.error("thread pool shutdownThreadPool.");
        executor.shutdownNow();
        scheExecutor.shutdown();
    }

    @Override
    protected void finalize() throws Throwable {
        shutdownThreadPool();
        super.finalize();
    }

}
