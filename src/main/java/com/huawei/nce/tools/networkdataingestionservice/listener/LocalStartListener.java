/*
 * Starts the message-bus initialization on a background thread when the bean is created, and shuts
 * that thread's executor down when the bean is destroyed. The servlet-listener callbacks hold the
 * work, and the @PostConstruct and @PreDestroy methods call them with a null event, which neither
 * callback reads.
 */
package com.huawei.nce.tools.networkdataingestionservice.listener;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.mrb.InitMsgProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.stereotype.Component;

/**
 * 本地化启动时,开启本地化消息总线
 *
 */
@Component
public class LocalStartListener implements ServletContextListener {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LocalStartListener.class);

    /**
     * A single named worker thread (initExecutorService-0 and so on) keeps initMrbBus off the
     * startup thread; an exception escaping the task is logged by the uncaught-exception handler.
     */
    private static final ExecutorService INIT_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, throwable) -> LOGGER.error("unexpected "
                    + "exceptions: ", throwable)).setNameFormat("initExecutorService-%d").build());

    @Override
    @SuppressWarnings("checkstyle:NeedBraces")
    public void contextInitialized(ServletContextEvent sce) {
        LOGGER.info("NetworkDataIngestionService start.");
        // Returns at once; bus initialization finishes later on the worker thread.
        INIT_EXECUTOR_SERVICE.execute(() -> InitMsgProxy.getInstance().initMrbBus());
    }

    /**
     * The program has no servlet context of its own: the bus starts with the bean.
     */
    @PostConstruct
    public void start() {
        contextInitialized(null);
    }

    @PreDestroy
    public void stop() {
        contextDestroyed(null);
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        LOGGER.info("shut down initExecutorService start.");
        // shutdown lets an already queued initMrbBus run to completion but accepts no new tasks;
        // because the executor is static, any later contextInitialized call would have its task
        // rejected.
        INIT_EXECUTOR_SERVICE.shutdown();
        LOGGER.info("shut down initExecutorService end.");
    }
}
