/*
 * Runs the statistic pass for a DefaultIncrementer. It counts the events up to the incrementer's
 * deadline and submits one StatisticTask covering that whole range to a ForkJoinPool with
 * parallelism 1, blocking until the task tree completes. Worker threads get a fixed name prefix,
 * and uncaught worker errors are logged.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;

/**
 * 默认的统计分析器
 */
public class DefaultStatistician implements StatisticService {
    /**
     * 日志打印器
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultStatistician.class);

    private static final String SELECTOR_WORKER_NAME_PREFIX = "Cluster-Incrementer-Statistician-";

    /**
     * 算法累计分析模型数据
     */
    private final DefaultIncrementer incrementer;

    /**
     * 计算任务执行器，默认单线程
     */
    private final ForkJoinPool statisticExecutor;

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 构造器
     *
     * @param incrementer 累计分析模型
     */
    public DefaultStatistician(DefaultIncrementer incrementer) {
        // The pool's last argument (false) selects LIFO processing of locally forked tasks.
        this.incrementer = incrementer;

        // 单线程处理
        this.statisticExecutor = new ForkJoinPool(1,
                new StatisticianThreadFactory(),
                (t, e) -> LOGGER.error("{} occurs error: {}", t, e),
                false
        );

        this.context = incrementer.getContext();
    }

    /**
     * 做统计
     */
    @Override
    public void doStatistic() {
        // The count is narrowed to int and becomes the root range [0, count), which StatisticTask
        // splits into 10000-event pages.
        int eventInfoCount = (int) this.context.countByDeadline(this.incrementer.getDeadline());
        StatisticTask defaultStatisticTask = new StatisticTask(0, eventInfoCount, this.incrementer);
        // invoke waits for the whole task tree, and an exception thrown in a task is rethrown here
        // to the caller.
        this.statisticExecutor.invoke(defaultStatisticTask);
    }

    /**
     * 专用于累计分析模块的线程
     *
     */
    static class StatisticianThreadFactory implements ForkJoinPool.ForkJoinWorkerThreadFactory {
        @Override
        public ForkJoinWorkerThread newThread(ForkJoinPool pool) {
            final ForkJoinWorkerThread statistician =
                    ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
            // Each worker is named with the prefix followed by its pool index.
            statistician.setName(SELECTOR_WORKER_NAME_PREFIX + statistician.getPoolIndex());
            return statistician;
        }
    }
}
