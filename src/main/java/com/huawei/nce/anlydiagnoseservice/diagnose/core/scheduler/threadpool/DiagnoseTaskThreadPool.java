package com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.threadpool;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * 诊断任务线程池
 *
 */
@Component
public final class DiagnoseTaskThreadPool {
    /**
     * 日志
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(DiagnoseTaskThreadPool.class);

    /**
     * 核心线程数
     */
    private static final int CORE_THREAD_COUNT = 20;

    /**
     * 最大线程数
     */
    private static final int MAX_THREAD_COUNT = 30;

    /**
     * 空闲超时时间(秒)
     */
    private static final long IDLE_ALIVE_TIME = 5L;

    /**
     * 阻塞队列大小
     */
    private static final int WORK_QUEUE_SIZE = 10000;

    /**
     * 线程池
     */
    private final ThreadPoolExecutor executor;

    /**
     * 构造方法
     */
    private DiagnoseTaskThreadPool() {
        // No thread factory is given, so the default thread naming applies. Threads beyond the 20
        // core ones start only once the 10000-slot queue is full.
        this.executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
            new LogRejectedExecutionHandler());
    }

    /**
     * 线程提交方法
     *
     * @param collectDiagnoseDataTask 线程
     * @return 线程执行结果
     */
    public Future<DiagnoseInfo> submit(Callable<DiagnoseInfo> collectDiagnoseDataTask) {
        // submit wraps the callable, so its exception is kept in the Future and does not end the
        // worker. If the task is rejected, the handler logs it and cancels the returned Future, so
        // a get() on it throws CancellationException.
        return executor.submit(collectDiagnoseDataTask);
    }

    /**
     * 自定义拒绝策略
     *
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", r.toString(), executor.toString());
            if (r instanceof Future) {
                ((Future<?>) r).cancel(false);
            }
        }
    }
}
