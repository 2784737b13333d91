/*
 * Builds and starts the event clustering pipeline once a model is signalled ready, and answers
 * knowledge queries from the shared context. After construction, start hands one task to a
 * one-thread executor. That task polls every 30 seconds until setModelLoadReady sets the shared
 * flag, then loads knowledge, first from the path the model producer returns and otherwise from a
 * directory under the app temp dir. It then starts a cluster and a picker that share the
 * messenger, the context and one lock. The query and increment methods delegate to that same
 * context, so their answers depend on the knowledge it currently holds.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.cluster.DefaultCluster;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.DefaultContext;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment.DefaultIncrementer;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.KnowledgeProcessService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load.DefaultKnowledgeLoader;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.MessageService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.SituationMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.picker.DefaultPicker;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select.DefaultSituationSelector;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.RetryStartOperationUtil;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component("defaultEventClusterEngine")
@PropertySource(value = "classpath:cluster/cluster-configure.properties")
public class DefaultEventClusterEngine implements KnowledgeProcessService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultEventClusterEngine.class);

    /**
     * With core and max both 1, only one startup task runs at a time, and startCluster can occupy
     * that thread for a long time in its wait loop.
     */
    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 10L;

    /**
     * Pending tasks queue up to 10. With the single thread busy, an eleventh pending submission is
     * rejected by the executor's default policy.
     */
    private static final int WORK_QUEUE_SIZE = 10;

    /**
     * Seconds between checks of isModelReady, so startup begins up to 30 seconds after
     * setModelLoadReady is called.
     */
    private static final int TRY_WAIT_TIME = 30;

    /**
     * Written by setModelLoadReady and read by the executor thread. AtomicBoolean makes that write
     * visible across threads, and nothing shown resets it to false.
     */
    private final AtomicBoolean isModelReady = new AtomicBoolean(false);

    /**
     * Directory name under the app temp dir, used only by the fallback load. It is filled from
     * cluster-configure.properties.
     */
    @Value("${cluster.knowledge.dir}")
    private String knowledgeDirName;

    private final DefaultContext defaultContext;

    private final MessageService<SituationMessage, EventMessage> defaultMessenger;

    private final KnowledgeModelProducerService modelProducer;

    /**
     * The same lock instance is passed to both DefaultCluster and DefaultPicker, so clustering an
     * event and any picker work that takes this lock cannot interleave.
     */
    private final Lock lock = new ReentrantLock();

    private final ThreadPoolExecutor modelOperationExecutor =
            new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>(WORK_QUEUE_SIZE));

    @Autowired
    public DefaultEventClusterEngine(MessageService<SituationMessage, EventMessage> defaultMessenger,
                                     NetworkEventInfoDao eventInfoDao,
                                     KnowledgeModelProducerService modelProducer) {
        this.defaultMessenger = defaultMessenger;
        // The engine owns this context; every loader, selector, cluster, picker and incrementer
        // built here receives this one instance.
        this.defaultContext = new DefaultContext(eventInfoDao);
        this.modelProducer = modelProducer;
    }

    /**
     * start event cluster engine
     */
    @PostConstruct
    public void start() {
        // wait for loading model from model manager
        modelOperationExecutor.execute(() -> RetryStartOperationUtil.retryOperation(param -> startCluster()));
    }

    /**
     * reading network events, doing cluster, combining situations, and choosing root cause event
     */
    private void startCluster() {
        // There is no timeout: if setModelLoadReady is never called, clustering never starts and
        // the executor's only thread stays in this loop.
        while (!isModelReady.get()) {
            try {
                TimeUnit.SECONDS.sleep(TRY_WAIT_TIME);
            } catch (InterruptedException e) {
                // The interrupt is only logged and the loop checks the flag again, so interruption
                // does not end the wait.
                LOGGER.error("sleep error", new Object[0]);
            }
        }
        // preparing
        prepareContext();

        // use default selector
        final DefaultSituationSelector defaultSelector = new DefaultSituationSelector(defaultContext);

        // create default cluster
        final DefaultCluster defaultCluster = new DefaultCluster(defaultMessenger, defaultContext, defaultSelector,
                lock);

        // default picker: choose root cause network event
        final DefaultPicker defaultPicker = new DefaultPicker(defaultMessenger, defaultContext, lock);

        // start default cluster and picker
        defaultCluster.start();
        // DefaultCluster.start hands its loop to its own worker thread and returns. Once these
        // calls return, the executor thread finishes startCluster.
        defaultPicker.start();

        LOGGER.info("Default event cluster engine started.", new Object[0]);
    }

    /**
     * try to load knowledge from KnowledgeModelProducerService; if not loaded, then load from the app temp dir
     */
    private void prepareContext() {
        LOGGER.info("Preparing context of default event cluster engine...", new Object[0]);

        // A failed location query makes load return normally without loading, while loader
        // failures arrive here as KnowledgeLoadException and are only logged. In both cases the
        // loaded flag below decides whether the fallback runs.
        try {
            load();
        } catch (KnowledgeLoadException e) {
            LOGGER.warn("Load event cluster model from KnowledgeModelProducerService failed.", new Object[0]);
        }

        // The fallback runs only when the first attempt left the context unloaded. If both
        // attempts fail, the engine still starts, and the cluster worker sleeps and drops each
        // event until knowledge is present.
        if (!defaultContext.isKnowledgeLoaded()) {
            try {
                tryLoadKnowledgeFromAppTmpDir();
            } catch (KnowledgeLoadException e) {
                LOGGER.warn("Load event cluster model from appTmpDir failed.", new Object[0]);
            }
        }

        LOGGER.info("Context of default event cluster engine prepared.", new Object[0]);
    }

    /**
     * load knowledge of event cluster model from the knowledge dir under the app temp dir
     */
    private void tryLoadKnowledgeFromAppTmpDir() throws KnowledgeLoadException {
        LOGGER.info("Load event cluster model from appTmpDir.", new Object[0]);

        // For example, an app temp dir of /tmp/app and knowledgeDirName of cluster produce
        // /tmp/app/cluster/ on a Unix-like system.
        String appTmpDir = DefaultEnvUtil.getAppTmpDir();
        // try to read knowledge
        final String knowledgePath = appTmpDir + File.separator + knowledgeDirName + File.separator;
        // The context records the directory before the load, and keeps it even when the load below
        // throws.
        defaultContext.setKnowledgeDir(knowledgePath);

        DefaultKnowledgeLoader knowledgeLoader = new DefaultKnowledgeLoader(defaultContext);
        knowledgeLoader.load(knowledgePath);
    }

    @Override
    public void setModelLoadReady() {
        // This is the only write to the flag; it releases the wait loop in startCluster.
        isModelReady.set(true);
    }

    @Override
    public void increment() throws KnowledgeLoadException, KnowledgeWriteException, ServiceException {
        // A fresh incrementer is built on each call over the shared context. Unlike doCluster,
        // this path does not take the shared lock.
        DefaultIncrementer defaultIncrementer = new DefaultIncrementer(defaultContext);
        defaultIncrementer.increment();
    }

    @Override
    public boolean isCloserToRootCause(String preIdentifier, String postIdentifier) {
        // This and the following query methods pass straight through to the shared context without
        // taking the lock.
        return defaultContext.isCloserToRootCause(preIdentifier, postIdentifier);
    }

    @Override
    public double queryAbsoluteRootCauseCoefficient(String rootEventIdentifier) {
        return defaultContext.queryAbsoluteRootCauseCoefficient(rootEventIdentifier);
    }

    @Override
    public int queryIdentifierIndex(String identifier) throws AnlyServiceException {
        return defaultContext.queryIdentifierIndex(identifier);
    }

    @Override
    public String findEventIdentifier(NetworkEventInfo eventInfo) {
        return defaultContext.findEventIdentifier(eventInfo);
    }

    @Override
    public void load() throws KnowledgeLoadException {
        LOGGER.info("Load event cluster model from KnowledgeModelProducerService.", new Object[0]);

        // query the path of the event cluster knowledge base
        String location;
        try {
            // A ServiceException here means no location is known. It is logged and the method
            // returns normally, so a caller sees no exception and must check the context's loaded
            // flag.
            location = modelProducer.getFaultClusterModelPath();
        } catch (ServiceException e) {
            LOGGER.info("Load event cluster knowledge failed. Query the location of event cluster knowledge failed",
                    new Object[0]);
            return;
        }
        LOGGER.info("Query the location of event cluster knowledge success, location={}", new Object[] {location});

        // set up the knowledge dir of the context
        String knowledgeLoadDir = location + File.separator;
        // The separator is appended, so a location of /models/cluster is stored and loaded as
        // /models/cluster/.
        defaultContext.setKnowledgeDir(knowledgeLoadDir);

        DefaultKnowledgeLoader knowledgeLoader = new DefaultKnowledgeLoader(defaultContext);
        LOGGER.info("Loading event cluster knowledge of default event cluster engine...", new Object[0]);
        // Loader failures propagate as KnowledgeLoadException to whoever called load, including
        // prepareContext.
        knowledgeLoader.load(knowledgeLoadDir);
    }

    /**
     * Returns the live shared context that the cluster and picker use.
     */
    public DefaultContext getDefaultContext() {
        return defaultContext;
    }

}
