/*
 * Runs incident sync tasks on one bounded ThreadPoolExecutor that Spring creates once as a
 * component, unless the enable.sync.incident property turns the work off. When the flag is false,
 * execute drops each task with a warning and never submits it, although the executor still exists.
 * The pool keeps 3 threads, grows to 5 only after its 10000-slot queue fills, and ends extra
 * threads after 5 s idle. Rejected tasks are only logged, and the threads carry IncidentSyncTask-N
 * names with logged uncaught exceptions.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 事件同步线程池.
 *
 */
@Component
@PropertySource("classpath:kafka/incidentSender.properties")
public final class IncidentSyncTaskThreadPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(IncidentSyncTaskThreadPool.class);
    // 核心线程数
    private static final int CORE_THREAD_COUNT = 3;

    // 最大线程数
    private static final int MAX_THREAD_COUNT = 5;

    // 线程闲置释放时间
    private static final long IDLE_ALIVE_TIME = 5L;

    // 工作队列大小
    private static final int WORK_QUEUE_SIZE = 10000;

    /**
     * Spring injects the value from incidentSender.properties after construction, overwriting the
     * true initializer; the constructor never reads this flag.
     */
    @Value("${enable.sync.incident}")
    private boolean incidentSyncEnable = true;

    private final ThreadPoolExecutor executor;

    private IncidentSyncTaskThreadPool() {
        // The executor starts a new thread while fewer than 3 run, then queues; only a full queue
        // adds threads up to 5. Example with no task finishing: tasks 1-3 start threads, 4-10003
        // wait in the queue, 10004-10005 start threads 4 and 5, and 10006 goes to the rejection
        // handler.
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME,
                TimeUnit.SECONDS,
                // 此处阻塞队列不能设置没限制，否则当最大线程数没有用时，任务永远进不去线程池
                new LinkedBlockingDeque<>(WORK_QUEUE_SIZE), new IncidentSyncTaskThreadFactory(),
                new LogRejectedExecutionHandler());
    }

    /**
     * 执行任务.
     *
     */
    public void execute(Runnable runnable) {
        // The flag is read on every call, so the disabled state drops tasks silently apart from
        // this warning.
        if (!incidentSyncEnable) {
            LOGGER.warn("Incident sync is disabled, return.");
            return;
        }
        // Returns at once; a runtime exception thrown by the task ends its worker thread and
        // reaches the factory's uncaught-exception handler.
        executor.execute(runnable);
    }

    /**
     * 日志记录未被成功处理的线程.
     *
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is not run or retried, and the caller of execute sees no
            // exception.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(),
                    executor.toString());
        }
    }

    /**
     * 任务线程工厂 所创建的线程统一加上指定前缀.
     *
     */
    private static class IncidentSyncTaskThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "IncidentSyncTask-";

        /**
         * One counter per factory, starting at 1, so names stay unique; a thread that replaces an
         * idled-out one gets the next number, e.g. IncidentSyncTask-6.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Incident sync task process using the thread with name={}.",
                    name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler((t, e) -> LOGGER.error(
                    "UncaughtException happened in incident sync task thread {}.", t.getName(), e));
            return thread;
        }
    }
}
