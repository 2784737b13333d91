/*
 * Fixed pool of five worker threads that share one bounded queue of telemetry pre-parse tasks.
 * Producers call addTask, and each worker loops on getTask and runs preProcess on whatever it
 * receives. The queue holds up to 120000 tasks; when it is full, new tasks are dropped with an
 * error log instead of blocking the producer. stopTask tears the pool down by flagging every
 * worker and then interrupting the executor's threads.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.preprocess;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.TimerLogFactory;
import com.huawei.nce.collector.common.util.log.TimerLogger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 解析线程池
 *
 */
public final class PreProcessorThreadPool {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreProcessorThreadPool.class);
    private static final TimerLogger TIMER_LOGGER = TimerLogFactory.getLogger(PreProcessorThreadPool.class);
    /**
     * Bounded to 120000 entries. It is not final because stopTask clears the reference.
     */
    private BlockingQueue<TelemetryPreParseTask> parseTasks;
    private final ExecutorService executor;
    private final List<PreProcessorThread> processorThreadList;

    public PreProcessorThreadPool() {
        processorThreadList = new ArrayList<>(5);
        parseTasks = new ArrayBlockingQueue<>(120000);
        executor = Executors.newFixedThreadPool(5);
        PreProcessorThread processorThread;
        // Each worker is both submitted to the executor and kept in the list, so that
        // stopProcessorThreads can flag it later. The loop count matches the executor's five
        // threads, so all workers run at the same time.
        for (int i = 0; i < 5; i++) {
            processorThread = new PreProcessorThread(this);
            executor.execute(processorThread);
            processorThreadList.add(processorThread);
        }
    }

    /**
     * 获取任务
     *
     * @return TelemetryPreParseTask
     */
    public TelemetryPreParseTask getTask() {
        TelemetryPreParseTask task = null;
        try {
            // Blocks until a task is available. Only an interrupt leads to a null return, which
            // the worker treats as an idle round.
            task = parseTasks.take();
        } catch (InterruptedException e) {
            LOGGER.error("Getting pre parse task error, error message : {}", e);
            Thread.currentThread().interrupt();
        }
        return task;
    }

    /**
     * 添加任务
     *
     * @param task
     */
    public void addTask(TelemetryPreParseTask task) {
        if(null != task) {
            // offer does not block, so a full queue drops the task rather than stalling the thread
            // that receives the data.
            boolean offerResult = parseTasks.offer(task);
            if (!offerResult) {
                TIMER_LOGGER.error("Exception while adding data to the parser,"
                        + "the queue is full,will throw the data.", new ArrayList<>());
            }
        }
    }

    public void stopTask() {
        parseTasks = null;
        if(executor !=null) {
            // The exit flags are set first; shutdownNow then interrupts workers blocked in take so
            // they see them.
            stopProcessorThreads();
            executor.shutdownNow();
        }
    }

    private void stopProcessorThreads()
    {
        for(PreProcessorThread processorThread :processorThreadList)
        {
            processorThread.exitThread();
        }
        // After the list is cleared, a second stop call has no workers left to flag.
        processorThreadList.clear();
    }
}
