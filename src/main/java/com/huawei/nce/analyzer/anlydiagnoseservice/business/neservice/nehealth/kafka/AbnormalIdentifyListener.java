/*
 * Runs a long-lived Kafka consumer on a small private thread pool and turns each record on the
 * configured topic into an AbnormalIdentifyData object, handed to KpiFaultTaskTheadPool as a
 * KpiFaultDataTask. init, called by Spring after injection, submits loopConsumeKafkaKpiData. That
 * loop keeps opening a stream connection and calls readKafkaKpiData until it returns, then closes
 * the connection and reconnects. Both loops stop on thread interruption, which destroy triggers
 * through shutdownNow. If the consumer thread dies from an uncaught exception, its handler calls
 * init again to start a fresh loop.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.kafka;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.util.LicenseUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalIdentifyData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task.KpiFaultDataTask;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.KpiFaultTaskTheadPool;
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
 * Consumes abnormal identify data from Kafka and hands it to the KPI fault task pool.
 */
@Component
@PropertySource("classpath:kafka/abnormalIdentifyDataListener.properties")
public class AbnormalIdentifyListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbnormalIdentifyListener.class);
    /**
     * Pool sizing is 5 core threads and up to 10 in total, with threads above the core retired
     * after 5 idle seconds. Tasks that do not fit in the 100-slot queue go to
     * LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 5;
    private static final int MAX_THREAD_COUNT = 10;
    private static final long IDLE_ALIVE_TIME = 5;
    private static final int WORK_QUEUE_SIZE = 100;
    /**
     * These connection settings are passed on every createStreamConn call and are filled by the
     * static block at the end of the class.
     */
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(16);
    private static final long HANDLE_NO_TIMEOUT = 10;
    private static final int CONNECTION_RETRY_INTERVAL_SECONDS = 10;
    private static final int LICENSE_STATUS_UPDATE_SECONDS = 30;

    @Value("${data.read.timeout}")
    private int dataReadTimeout;
    @Value("${conn.wait.interval}")
    private int connWaitInterval;
    @Value("${data.wait.interval}")
    private int dataWaitInterval;
    @Value("${abnormal.identify.topic.name}")
    private String abnormalIdentifyTopicName;

    private final ThreadPoolExecutor executor;
    private final KpiFaultTaskTheadPool kpiFaultTaskTheadPool;

    /**
     * Instantiates a new abnormal identify listener.
     *
     * @param kpiFaultTaskTheadPool kpi fault task pool
     */
    @Autowired
    public AbnormalIdentifyListener(KpiFaultTaskTheadPool kpiFaultTaskTheadPool) {
        this.kpiFaultTaskTheadPool = kpiFaultTaskTheadPool;
        // Tasks submitted here are consumer loops from init, including restarts from
        // KpiAbnormalIdentifyExceptionHandler.
        this.executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(WORK_QUEUE_SIZE), new KpiAbnormalIdentifyThreadFactory(), new LogRejectedExecutionHandler());
    }

    /**
     * Starts consuming the abnormal identify topic.
     */
    @PostConstruct
    public void init() {
        // The topic name is passed as it reads when init runs, so a later
        // setAbnormalIdentifyTopicName does not affect a loop already submitted.
        executor.execute(() -> loopConsumeKafkaKpiData(abnormalIdentifyTopicName));
    }

    @PreDestroy
    public void destroy() {
        // shutdownNow interrupts the running consumer thread. Both loops check the interrupt flag
        // and their sleeps throw InterruptedException, so consumption ends.
        executor.shutdownNow();
    }

    private void loopConsumeKafkaKpiData(String topicName) {
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                streamDatasetConn = DatasetConnHelper.getInstance().createStreamConn(topicName,
                    KAFKA_RECEIVER_PARAMETERS);
                // A null connection is retried after 10 seconds without calling readKafkaKpiData.
                if (streamDatasetConn == null) {
                    TimeUnit.SECONDS.sleep(CONNECTION_RETRY_INTERVAL_SECONDS);
                    LOGGER.error("get kafka connection failed,retry... topicName = {}", topicName);
                    continue;
                }
                readKafkaKpiData(streamDatasetConn, topicName);
            } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
                LOGGER.error("get kafka connection failed,retry... topicName = {}, exception = ", topicName, e);
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            } finally {
                // Closing and nulling in finally means every retry starts with a fresh connection
                // and never closes one twice. This covers the continue path and the return from
                // readKafkaKpiData.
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
                // Without a license nothing is read, and the check repeats every 30 seconds while
                // the connection stays open.
                if (!LicenseUtil.isLicenseExist()) {
                    LOGGER.info("LICENSE AnalyzerIntelligentIncidentPer50Eq IS NOT EXIT");
                    TimeUnit.SECONDS.sleep(LICENSE_STATUS_UPDATE_SECONDS);
                    continue;
                }
                // dataReadTimeout bounds how long readEvents waits. An empty result sleeps
                // dataWaitInterval milliseconds before the next poll.
                List<StreamEvent<String, String>> kpiDataRecords = streamDatasetConn.readEvents(dataReadTimeout);
                if (AnlyCollectionUtils.isEmpty(kpiDataRecords)) {
                    LOGGER.debug("read kpiDataRecords empty. topicName:{}", topicName);
                    TimeUnit.MILLISECONDS.sleep(dataWaitInterval);
                } else {
                    int issueDataRecordsSize = kpiDataRecords.size();
                    LOGGER.debug("read kpiData = {}, size = {}", topicName, issueDataRecordsSize);
                    for (StreamEvent<String, String> kpiData : kpiDataRecords) {
                        // Each record value is parsed as JSON and submitted as its own task. A
                        // RuntimeException thrown here escapes both loops and reaches
                        // KpiAbnormalIdentifyExceptionHandler.
                        AbnormalIdentifyData abnormalIdentifyData =
                            JsonUtils.fromJson(kpiData.getValue(), AbnormalIdentifyData.class);
                        kpiFaultTaskTheadPool.execute(new KpiFaultDataTask(abnormalIdentifyData, kpiFaultTaskTheadPool));
                    }
                    kpiDataRecords.clear();
                }
            }
        } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
            LOGGER.error("kafka connection disabled. topicName = {}, exception = ", topicName, e);
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * This class is inner (non-static), so new threads get handlers bound to this listener
     * instance. Thread names run Kpi-Abnormal-Identify-1, -2, and so on.
     */
    class KpiAbnormalIdentifyThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "Kpi-Abnormal-Identify-";
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("KpiAbnormalIdentify process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler(new KpiAbnormalIdentifyExceptionHandler());
            return thread;
        }
    }

    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // Rejected tasks are logged and dropped, not run or retried.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * customized handler to deal with unexpected exceptions that occurred in threads pool.
     */
    class KpiAbnormalIdentifyExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // This runs on the dying thread: after a 1 second pause, init submits a new consumer
            // loop to the pool. If the pause is interrupted, no restart happens.
            LOGGER.info("UncaughtException happened in kpiAbnormalIdentify={}. UncaughtException={}", thread.getName(),
                    throwable);
            try {
                TimeUnit.SECONDS.sleep(1);
                // Restart the consumer.
                init();
            } catch (InterruptedException e) {
                LOGGER.error("Found Error While consume Data From ODAE Kafka. {}", e.getMessage());
            }
        }
    }

    /**
     * Package-private accessors expose the injected settings and both pools. The setters replace
     * values Spring injected.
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

    String getAbnormalIdentifyTopicName() {
        return abnormalIdentifyTopicName;
    }

    ThreadPoolExecutor getExecutor() {
        return executor;
    }

    KpiFaultTaskTheadPool getKpiFaultTaskTheadPool() {
        return kpiFaultTaskTheadPool;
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

    void setAbnormalIdentifyTopicName(String abnormalIdentifyTopicName) {
        this.abnormalIdentifyTopicName = abnormalIdentifyTopicName;
    }

    static {
        // This block runs after the map is created, because static initializers execute in source
        // order. Keys and values are strings, the group id is this class's name, and a poll
        // returns at most 1000 records.
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        KAFKA_RECEIVER_PARAMETERS.put("group.id", AbnormalIdentifyListener.class.getName());
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "1000");
        KAFKA_RECEIVER_PARAMETERS.put("fetch.message.max.bytes", "2000000");
    }
}
