/*
 * Consumes KPI records from a stream topic on its own single-thread executor and hands each record
 * to the resource prediction task pool. init submits loopConsumeKafkaKpiData, which opens a stream
 * connection and passes it to readKafkaKpiData. While a license exists, that method reads batches,
 * parses each value from JSON into ResourcePredictionData and queues one ResourcePredictDataTask
 * per record. When reading fails, the connection is closed and a new one is opened; destroy
 * interrupts the worker through shutdownNow, which ends both loops. If the worker thread dies from
 * an uncaught exception, its handler calls init again after one second.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.kafka;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.NePredictBasicDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.util.LicenseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.task.ResourcePredictDataTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.ResourcePredictTaskThreadPool;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * topic监听器,监听来自odae的kpi数据
 *
 */

@Component
@PropertySource("classpath:kafka/resourcePredictDataListener.properties")
public class ResourcePredictListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePredictListener.class);

    /**
     * One thread and a queue of one: the consume loop holds the only thread, so at most one more
     * submission can wait. Any submission beyond that goes to LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 1;
    private static final long IDLE_ALIVE_TIME = 5L;
    private static final int WORK_QUEUE_SIZE = 1;
    /**
     * Consumer settings passed to every createStreamConn call; they are filled once in the static
     * block and shared by all connections.
     */
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(16);
    private static final long HANDLE_NO_TIMEOUT = 10L;
    private static final int CONNECTION_RETRY_INTERVAL_SECONDS = 1;
    private static final int LICENSE_STATUS_UPDATE_SECONDS = 30;

    static {
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer",
            "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.serializer",
            "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");
        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");

        // A fixed group id means every instance of this listener joins the same consumer group.
        KAFKA_RECEIVER_PARAMETERS.put("group.id",
            "com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.kafka.ResourcePredictListener");
        // Limits a single poll to 1000 records.
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "1000");
        KAFKA_RECEIVER_PARAMETERS.put("fetch.message.max.bytes", "2000000");
    }

    /**
     * Passed to readEvents as the timeout of each read.
     */
    @Value("${data.read.timeout}")
    private int dataReadTimeout;

    @Value("${conn.wait.interval}")
    private int connWaitInterval;

    /**
     * Milliseconds to sleep after an empty read before reading again, so an idle topic is not
     * polled in a tight loop.
     */
    @Value("${data.wait.interval}")
    private int dataWaitInterval;

    @Value("${resource.predict.topic.name}")
    private String resourcePredictTopicName;

    private final ThreadPoolExecutor executor;

    private final ResourcePredictTaskThreadPool resourcePredictTaskThreadPool;

    private final NePredictBasicDao nePredictBasicDao;

    /**
     * ResourcePredictListener
     *
     * @param resourcePredictTaskThreadPool resourcePredictTaskThreadPool
     * @param nePredictBasicDao nePredictBasicDao
     */
    @Autowired
    public ResourcePredictListener(ResourcePredictTaskThreadPool resourcePredictTaskThreadPool,
        NePredictBasicDao nePredictBasicDao) {
        this.resourcePredictTaskThreadPool = resourcePredictTaskThreadPool;
        this.nePredictBasicDao = nePredictBasicDao;
        // The executor is built here rather than injected, so its lifetime follows init and
        // destroy.
        this.executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
            new ResourcePredictThreadFactory(), new LogRejectedExecutionHandler());
    }

    /**
     * init
     */
    @PostConstruct
    public void init() {
        // The loop returns only when interrupted, so this occupies the single executor thread
        // until destroy.
        executor.execute(() -> {
            loopConsumeKafkaKpiData(resourcePredictTopicName);
        });
    }

    @PreDestroy
    public void destroy() {
        // shutdownNow interrupts the worker; the sleeps and the isInterrupted checks in both loops
        // see this, and the catch blocks restore the flag so the outer loop stops too.
        executor.shutdownNow();
    }

    /**
     * Reconnects until interrupted. A null connection backs off one second. A caught exception
     * retries at once, with no wait.
     */
    private void loopConsumeKafkaKpiData(String topicName) {
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // A new connection is created on each pass; the finally block has already closed
                // the previous one, so at most one is open at a time.
                streamDatasetConn = DatasetConnHelper.getInstance()
                    .createStreamConn(topicName, KAFKA_RECEIVER_PARAMETERS);
                if (streamDatasetConn == null) {
                    TimeUnit.SECONDS.sleep(1);
                    LOGGER.error("get kafka connection failed,retry... topicName = {}", topicName);
                } else {
                    // Returns only after an interrupt or a caught read error; in the second case
                    // the flag is clear and the outer loop reconnects.
                    readKafkaKpiData(streamDatasetConn, topicName);
                }
            } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
                LOGGER.error("get kafka connection failed,retry... topicName = {}, exception = ", topicName, e);
                // Throwing InterruptedException clears the flag, so it is set again here for the
                // while condition to end the loop.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            } finally {
                // Nulling after close keeps the next pass from closing the same connection twice
                // if createStreamConn throws.
                if (streamDatasetConn != null) {
                    streamDatasetConn.close();
                    streamDatasetConn = null;
                }
            }
        }
    }

    private void readKafkaKpiData(IStreamDatasetConn<String, String> streamDatasetConn, String topicName) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Without a license no events are read, and the license check repeats every 30
                // seconds.
                if (!LicenseUtil.isLicenseExist()) {
                    LOGGER.debug("LICENSE AnalyzerIntelligentIncidentPer50Eq IS NOT EXIT");
                    TimeUnit.SECONDS.sleep(LICENSE_STATUS_UPDATE_SECONDS);
                } else {
                    List<StreamEvent<String, String>> kpiDataRecords = streamDatasetConn.readEvents(dataReadTimeout);
                    if (AnlyCollectionUtils.isEmpty(kpiDataRecords)) {
                        TimeUnit.MILLISECONDS.sleep(dataWaitInterval);
                        continue;
                    }

                    int kpiDataRecordsSize = kpiDataRecords.size();
                    LOGGER.debug("read kpiData = {}, size = {}", topicName, kpiDataRecordsSize);
                    // Parsing happens on this listener thread, and each parsed record becomes its
                    // own task on the prediction pool.
                    for (StreamEvent<String, String> kpiData : kpiDataRecords) {
                        ResourcePredictionData predictKpiData = JsonUtils
                            .fromJson(kpiData.getValue(), ResourcePredictionData.class);
                        resourcePredictTaskThreadPool.execute(new ResourcePredictDataTask(predictKpiData,
                            resourcePredictTaskThreadPool, nePredictBasicDao));
                    }
                    kpiDataRecords.clear();
                }
            }
        } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
            LOGGER.error("kafka connection disabled. topicName = {}, exception = ", topicName, e);
            // Re-interrupting lets loopConsumeKafkaKpiData see the interrupt and stop instead of
            // reconnecting.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Names threads Resource-predict-Listener-1, -2 and so on from a per-factory counter.
     * Replacement threads take the next number, and each thread gets the handler below so that an
     * unchecked exception restarts consumption.
     */
    class ResourcePredictThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "Resource-predict-Listener-";
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Resource predict process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler(new KpiAbnormalIdentifyExceptionHandler());
            return thread;
        }
    }

    /**
     * Runs on the dying thread. After a one-second pause it calls init, which submits a fresh
     * consume loop for the executor's replacement worker to pick up. If the pause is interrupted,
     * the error is logged and no loop is resubmitted.
     */
    class KpiAbnormalIdentifyExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LOGGER.info("UncaughtException happened in resource predict ={}. UncaughtException={}", thread.getName(),
                    throwable);
            try {
                TimeUnit.SECONDS.sleep(CONNECTION_RETRY_INTERVAL_SECONDS);
                init();
            } catch (InterruptedException e) {
                LOGGER.error("Found Error While consume Data From ODAE Kafka. {}", e.getMessage());
            }
        }
    }

    /**
     * Logs the rejected task and drops it; the submitter gets no exception.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * Package-private accessors expose the injected settings and collaborators to code in the same
     * package.
     */
    int getDataReadTimeout() {
        return dataReadTimeout;
    }

    int getConnWaitInterval() {
        return connWaitInterval;
    }

    int getDataWaitInterval() {
        return dataWaitInterval;
    }

    String getResourcePredictTopicName() {
        return resourcePredictTopicName;
    }

    ThreadPoolExecutor getExecutor() {
        return executor;
    }

    ResourcePredictTaskThreadPool getResourcePredictTaskThreadPool() {
        return resourcePredictTaskThreadPool;
    }

    NePredictBasicDao getNePredictBasicDao() {
        return nePredictBasicDao;
    }

    void setDataReadTimeout(int dataReadTimeout) {
        this.dataReadTimeout = dataReadTimeout;
    }

    void setConnWaitInterval(int connWaitInterval) {
        this.connWaitInterval = connWaitInterval;
    }

    void setDataWaitInterval(int dataWaitInterval) {
        this.dataWaitInterval = dataWaitInterval;
    }

    void setResourcePredictTopicName(String resourcePredictTopicName) {
        this.resourcePredictTopicName = resourcePredictTopicName;
    }
}
