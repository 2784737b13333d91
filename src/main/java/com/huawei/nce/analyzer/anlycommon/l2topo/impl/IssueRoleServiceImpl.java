/*
 * Answers a device role change by starting a layer 2 topology resync on a background thread and
 * replying OK at once. Each call to roleUpdateNotification builds its own one-thread pool, hands
 * it beginToSyncTopo and shuts the pool down, so the worker ends after that one task. The nested
 * thread factory names the worker with a counter and attaches a handler that logs uncaught errors.
 * The rejection handler logs tasks the pool refuses. The reply never waits for the sync or reports
 * how it went.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueRoleServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.L2linkTopoService;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Device role switch notification service
 */
@Component
public class IssueRoleServiceImpl implements IssueRoleServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueRoleServiceImpl.class);
    // Pool used per role change: a single worker thread and a queue of 10 tasks
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 1;
    private static final long IDLE_ALIVE_TIME = 10L;
    private static final int WORK_QUEUE_SIZE = 10;
    @Autowired
    private L2linkTopoService l2linkTopoService;

    /**
     * Device role switch notification service
     * On a device role switch, the layer 2 topology is synchronized again asynchronously.
     *
     * @param context http context
     * @return rest response
     * @throws ServiceException service exception
     */
    public RestResponse roleUpdateNotification(HttpContext context) throws ServiceException {
        LOGGER.info("Receive role update notify.");
        // A new pool is made per notification, so notifications that arrive close together each
        // get their own thread and several syncs can run at the same time; the queue bound and
        // keep-alive only apply inside this single pool.
        ThreadPoolExecutor syncTopoExecutor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
                new SyncTopoByRoleUpdateThreadFactory(), new LogRejectedExecutionHandler());
        // execute returns as soon as the task is handed to the new worker. An exception thrown by
        // syncTopo ends that worker and goes to its uncaught exception handler, never to this
        // caller.
        syncTopoExecutor.execute(this::beginToSyncTopo);
        // let the submitted task finish, then release the worker thread
        syncTopoExecutor.shutdown();
        // OK only means the sync was started; a sync that fails later still got this OK reply.
        RestResponse restResponse = new RestResponse();
        restResponse.setResult(RestResponse.ResultEnum.OK);
        return restResponse;
    }

    /**
     * begin to sync topo
     */
    private void beginToSyncTopo() {
        LOGGER.info("Begin to syncTopo");
        l2linkTopoService.syncTopo();
        LOGGER.info("End to syncTopo");
    }

    private static class SyncTopoByRoleUpdateExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LOGGER.info("UncaughtException happened in SyncTopoByRoleUpdateIdentify={}. UncaughtException={}",
                    thread.getName(), throwable);
        }
    }

    private static class SyncTopoByRoleUpdateThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "SyncTopo-By-RoleUpdate-";
        /**
         * The counter belongs to one factory, and each notification creates a new factory, so
         * numbering restarts every time and each pool's worker is named SyncTopo-By-RoleUpdate-1.
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Resource predict process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler(new SyncTopoByRoleUpdateExceptionHandler());
            return thread;
        }
    }

    /**
     * A refused task is only logged and then dropped, so the notification caller is not told about
     * it.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(),
                    threadPoolExecutor.toString());
        }
    }
}
