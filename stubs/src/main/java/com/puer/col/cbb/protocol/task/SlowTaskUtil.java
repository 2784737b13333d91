/*
 * Stand-in for the collector building block's SlowTaskUtil (outside code): runs callables in the
 * background under a caller's key, so that a later call can read how the task stands and take its
 * result. Threads: setting nce.col.slowtask.threads (default 16).
 */
package com.puer.col.cbb.protocol.task;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SlowTaskUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SlowTaskUtil.class);

    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
        Integer.parseInt(SystemUtil.getSetting("nce.col.slowtask.threads", "NCE_COL_SLOWTASK_THREADS", "16")),
        new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "slow-task-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });

    private SlowTaskUtil() {
    }

    public static void runSlowTask(String taskKey, Callable<?> task) {
        TASKS.put(taskKey, EXECUTOR.submit(task));
    }

    /**
     * Null for an unknown key; else RUNNING until the callable returns, then SUCESS with its
     * value, or FAILURE when it threw.
     */
    public static TaskResult getSlowTaskResult(String taskKey) {
        Future<?> future = taskKey == null ? null : TASKS.get(taskKey);
        if (future == null) {
            return null;
        }
        if (!future.isDone()) {
            return new TaskResult(TaskState.RUNNING, null);
        }
        try {
            return new TaskResult(TaskState.SUCESS, future.get());
        } catch (ExecutionException e) {
            LOGGER.error("slow task {} failed: {}", taskKey, e.getCause() == null ? e : e.getCause().toString());
            return new TaskResult(TaskState.FAILURE, null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new TaskResult(TaskState.FAILURE, null);
        } catch (java.util.concurrent.CancellationException e) {
            return new TaskResult(TaskState.FAILURE, null);
        }
    }

    /**
     * Forgets the task; one still running is cancelled.
     */
    public static void removeSlowTask(String taskKey) {
        Future<?> future = taskKey == null ? null : TASKS.remove(taskKey);
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
    }
}
