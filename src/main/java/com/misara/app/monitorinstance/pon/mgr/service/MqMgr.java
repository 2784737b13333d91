/*
 * Starts MqConsumer on a one-thread pool when the bean is initialized and keeps a second thread
 * that resubmits it after it ends. When run() returns or throws, afterExecute logs the cause and
 * raises IS_TERMINATED. The watcher checks that flag every 30 minutes, clears it and submits
 * mqConsumer again, so a restart can lag by up to 30 minutes.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MqMgr Service.
 */
@Service
public final class MqMgr {

    private static final Logger LOGGER = OssLogFactory.getLogger(MqMgr.class);

    private static final int MINUTE_30 = 30;

    /**
     * Set only by afterExecute and cleared only by the watcher; compareAndSet makes each
     * termination cause one resubmission.
     */
    private static final AtomicBoolean IS_TERMINATED = new AtomicBoolean(false);

    private static final ExecutorService WORK_THREAD_POOL = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<>(100)) {
        @Override
        protected void afterExecute(Runnable runnable, final Throwable throwable) {
            LOGGER.warn("After Execute");
            // execute() hands mqConsumer in directly rather than as a Future, so for it only the
            // thrown-error branch below applies.
            if (throwable == null && runnable instanceof Future) {
                try {
                    Future<?> future = (Future<?>) runnable;
                    if (future.isDone()) {
                        future.get();
                    }
                } catch (ExecutionException | InterruptedException ee) {
                    LOGGER.error("uncaughtexception", ee.getCause());
                }
            } else if (throwable != null) {
                LOGGER.error("uncaughtexception", throwable.getCause());
            }
            IS_TERMINATED.compareAndSet(false, true);
            LOGGER.warn("set IS_TERMINATED = true!");
        }
    };

    private static final ExecutorService SAVE_THREAD_POOL = Executors.newSingleThreadExecutor();

    @Autowired
    private MqConsumer mqConsumer;

    private MqMgr() {
    }

    /**
     * MQ start.
     */
    @PostConstruct
    public void start() {
        WORK_THREAD_POOL.execute(mqConsumer);
        SAVE_THREAD_POOL.execute(() -> {
            while (true) {
                if (IS_TERMINATED.compareAndSet(true, false)) {
                    WORK_THREAD_POOL.execute(mqConsumer);
                }
                try {
                    TimeUnit.MINUTES.sleep(MINUTE_30);
                } catch (InterruptedException e) {
                    LOGGER.error(e.getMessage());
                }
            }
        });
        // shutdown() only refuses new tasks; the already running watcher loop keeps going and
        // start() returns at once.
        SAVE_THREAD_POOL.shutdown();
    }

}
