package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton with two pools: an executor for one-off tasks and a scheduled executor
 * for delayed and periodic tasks.
 */
public class AnalysisThreadPool {
    public static final Logger LOGGER = OssLogFactory.getLogger(AnalysisThreadPool.class);

    private static final int CORE_THREAD_COUNT = 21;
    private static final int MAX_THREAD_COUNT = 50;
    private static final long IDLE_ALIVE_TIME = 3L;
    private static final int MINTHREADNUM = 5;

    /**
     * ScheduledThreadPoolExecutor is null
     */
    private static final String ERROR_MSG = "ScheduledThreadPoolExecutor is null.";

    /**
     * Temporary task execution pool
     */
    private final ThreadPoolExecutor executor;

    private static ThreadFactory executorThreadFactory = new ThreadFactoryImpl("executor", false);

    /**
     * Scheduled task execution pool
     */
    private final ScheduledThreadPoolExecutor scheExecutor;

    private static ThreadFactory schedThreadFactory = new ThreadFactoryImpl("scheExecutor", false);

    /**
     * Must stay below the two static thread factories: static fields initialise in textual order,
     * so moving it above them would hand null factories to the pool constructors.
     */
    private static final AnalysisThreadPool INSTANCE = new AnalysisThreadPool();

    private AnalysisThreadPool() {
        // The queue is unbounded, so once the 21 core threads are busy, tasks wait in the queue.
        // Extra threads up to 50 are only created when the queue refuses a task, and this queue
        // never does. The handler therefore runs only for tasks submitted after shutdown.
        executor = new ThreadPoolExecutor(
                CORE_THREAD_COUNT,
                MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                executorThreadFactory,
                new MyRejectedExecutionHandler()
        );

        // Five core threads; its delay queue is also unbounded, so rejection again happens only
        // after shutdown.
        scheExecutor = new ScheduledThreadPoolExecutor(
                MINTHREADNUM,
                schedThreadFactory,
                new MyRejectedExecutionHandler()
        );
    }

    /**
     * Return an instance of AnalysisThreadPool
     */
    public static AnalysisThreadPool getInstance() {
        return INSTANCE;
    }

    /**
     * Submit a runnable-based threading task
     */
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * Submit a callable-based threading task
     */
    public Future<?> submit(Callable<?> task) {
        return executor.submit(task);
    }

    /**
     * Submit a timer-based threading task
     */
    public Future<?> submitScheTask(Runnable task) {
        return scheExecutor.submit(task);
    }

    /**
     * Submit a timer-based threading task
     */
    public Future<?> submitScheTask(Callable<?> task) {
        return scheExecutor.submit(task);
    }

    /**
     * Submit a runnable-based threading task using execute
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Timed task
     */
    public void scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if (scheExecutor != null) {
            // If a run throws, later runs are suppressed without notice. The returned future is
            // dropped, so a task started here cannot be cancelled through this class.
            scheExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
            return;
        }

        throw new IllegalStateException(ERROR_MSG);
    }

    /**
     * Use Schedule to schedule asynchronous tasks.
     * You do not need to submit the tasks first.
     * The returned ScheduledFuture can be used as a token to cancel the tasks.
     * null cannot be used as parameters.
     */
    public ScheduledFuture<?> schedule(Runnable command,long delay,TimeUnit unit){
        return scheExecutor.schedule(command,delay,unit);
    }

    /**
     * this class is used to handle rejection threading
     */
    private static class MyRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // A rejected task is only logged and never runs, and the caller gets no exception. A
            // Future returned by submit for that task never completes.
            LOGGER.warn("can not handle the thread {} rejected from {}", r.toString(), executor.toString());
        }
    }

    /**
     * shutdownThreadPool
     */
    public void shutdownThreadPool() {
        LOGGER.error("thread pool shutdownThreadPool.");
        // Interrupts running one-off tasks and discards queued ones. The scheduled pool lets
        // running tasks finish; by default it cancels periodic tasks and still runs pending
        // delayed ones.
        executor.shutdownNow();
        scheExecutor.shutdown();
    }

    @Override
    protected void finalize() throws Throwable {
        shutdownThreadPool();
        super.finalize();
    }
}
