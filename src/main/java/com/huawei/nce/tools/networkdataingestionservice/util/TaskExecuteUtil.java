/*
 * Holds one shared thread pool for one-off system tasks, reached through getTaskExecutor. Ten core
 * threads run tasks first, and up to 30 more tasks wait in the bounded queue. After that, extra
 * threads are created up to 20. Beyond 20 running and 30 queued tasks, the default abort policy
 * rejects submissions with RejectedExecutionException. Extra threads exit after 60 idle seconds.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * TaskExecuteUtil
 *
 */
public final class TaskExecuteUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(TaskExecuteUtil.class);

    /**
     * thread pool's corePoolSize
     */
    private static final int CORE_POOL_SIZE = 10;

    /**
     * thread pool's maxPoolSize
     */
    private static final int MAXIMUM_POOL_ZIZE = 20;

    /**
     * thread pool's keepAliveTime
     */
    private static final Long KEEP_ALIVE_TIME = 60L;

    /**
     * the max pool queue capacity
     */
    private static final int CAPACITY = 30;

    private static final ExecutorService TASK_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_ZIZE,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(CAPACITY),
            new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                    (thread, ex) -> {
                        // Only exceptions from tasks passed to execute reach this handler. Tasks
                        // passed to submit keep their exception in the returned Future.
                        LOGGER.error("unexpected exceptions: ", ex);
                    })
                    .setNameFormat("SystemTask-%d").build());

    private TaskExecuteUtil() {

    }

    /**
     * get Task Executor
     *
     * @return ExecutorService
     */
    public static ExecutorService getTaskExecutor() {
        return TASK_EXECUTOR;
    }
}
