/*
 * Base for a clusterer that consumes event messages from the messenger on one dedicated worker
 * thread and passes each to the subclass's doCluster. start submits an endless loop that takes a
 * message and skips nulls. While the context has no knowledge, it sleeps 10 seconds and drops the
 * message. Otherwise it converts the message with the context's factory and clusters the event if
 * conversion succeeds. The thread factory names the worker and installs a handler that calls start
 * again after an uncaught exception, resubmitting the loop to the same executor.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.cluster;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.factory.NetworkEventFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.MessageService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.SituationMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractCluster implements ClusterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCluster.class);

    private static final int KNOWLEDGE_UNLOAD_SLEEP_TIME = 10;

    /**
     * One worker keeps events clustered strictly in the order they are taken.
     */
    private static final int CLUSTER_WORKER_NUMBER = 1;

    /**
     * With core and max threads equal, the core thread does not time out by default, so this
     * keep-alive has no effect.
     */
    private static final long CLUSTER_ALIVE_TIME = 200L;

    /**
     * The running loop never finishes, so this one-slot queue only holds a loop that start submits
     * again, for example from the exception handler.
     */
    private static final int CLUSTER_WORK_QUEUE_SIZE = 1;

    protected MessageService<SituationMessage, EventMessage> messenger;

    protected Context context;

    private final NetworkEventFactory networkEventFactory;

    private final ExecutorService cluster;

    public AbstractCluster(MessageService<SituationMessage, EventMessage> messenger, Context context) {
        this.messenger = messenger;
        this.context = context;
        // The factory is read from the context once, at construction.
        this.networkEventFactory = context.getNetworkEventFactory();
        this.cluster =
                new ThreadPoolExecutor(CLUSTER_WORKER_NUMBER, CLUSTER_WORKER_NUMBER, CLUSTER_ALIVE_TIME,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<>(CLUSTER_WORK_QUEUE_SIZE),
                        new ClusterThreadFactory());
    }

    public void start() {
        LOGGER.info("Cluster started.", new Object[0]);

        cluster.execute(() -> {
            while (true) {
                // A null message is logged and skipped rather than ending the loop.
                final EventMessage eventMessage = messenger.take();
                if (eventMessage == null) {
                    LOGGER.error("take event message failed, event message is null", new Object[0]);
                    continue;
                }

                // The message already taken is discarded after the sleep, not retried, so events
                // that arrive before knowledge loads are lost.
                if (!context.isKnowledgeLoaded()) {
                    LOGGER.error("Event cluster knowledge is not loaded. Please upload the model.", new Object[0]);
                    try {
                        TimeUnit.SECONDS.sleep(KNOWLEDGE_UNLOAD_SLEEP_TIME);
                    } catch (InterruptedException e) {
                        LOGGER.error("Cluster was interrupted.", new Object[0]);
                    }
                    continue;
                }
                // Conversion can yield null; such events are skipped with only a debug log.
                // Non-null events are clustered with logging enabled.
                final NetworkEvent networkEvent = networkEventFactory.getNetworkEvent(eventMessage);
                if (networkEvent != null) {
                    // log the process of clustering
                    doCluster(networkEvent, true);
                } else {
                    LOGGER.debug("NetworkEvent is null, get networkEvent by eventMessage failed.", new Object[0]);
                }
            }
        });
    }

    class ClusterThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "Cluster-Worker-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Ids start at 1, so the first worker is Cluster-Worker-1 and a replacement thread is
            // Cluster-Worker-2.
            final String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            AbstractCluster.LOGGER.info("Cluster using one thread with name={}.", new Object[] {name});
            final Thread thread = new Thread(r, name);
            // Each worker carries the restart handler, so any throwable escaping the loop,
            // including one from doCluster, triggers a new start.
            thread.setUncaughtExceptionHandler(new ClusterExceptionHandler());
            return thread;
        }
    }

    class ClusterExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            AbstractCluster.LOGGER.error("UncaughtException happened in cluster={}. Restart cluster.",
                    new Object[] {t.getName(), e});
            // This resubmits the loop to the same executor; the replacement runs on a new pool
            // thread named by the factory.
            AbstractCluster.this.start();
        }
    }
}
