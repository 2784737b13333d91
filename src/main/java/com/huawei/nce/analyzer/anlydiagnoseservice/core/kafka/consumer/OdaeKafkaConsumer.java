/*
 * Runs one background loop that connects to a configured stream topic and passes each non-empty
 * batch of read events to the diagnose job scheduler. Spring calls init after injection to submit
 * the loop to a single-thread executor, and destroy to interrupt it through shutdownNow. The outer
 * loop creates a connection with fixed string serializer and consumer-group settings and retries
 * on failure. The inner loop reads batches until the connection errors or the thread is
 * interrupted, and then the outer loop closes that connection and reconnects. If the loop thread
 * dies from an unchecked exception, the thread factory's handler resubmits the loop after one
 * second.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.kafka.consumer;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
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
 * 告警数据监听类
 *
 */
@Component
@PropertySource(value = "classpath:kafka/issueDataListener.properties")
public final class OdaeKafkaConsumer {
    private static final Logger LOGGER = LoggerFactory.getLogger(OdaeKafkaConsumer.class);

    /**
     * Settings passed to every createStreamConn call: string keys and values, one fixed consumer
     * group and at most 1000 records per poll. They are filled once in the static block below.
     */
    private static final Map<String, Object> DATA_SET_CONNECTOR_PARAMETERS = new HashMap<>();
    /**
     * One core thread, one maximum thread and a one-slot queue. While the loop holds the only
     * thread, one more submitted task can wait, and any further one goes to
     * LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 1;
    private static final long IDLE_ALIVE_TIME = 5L;
    private static final int WORK_QUEUE_SIZE = 1;
    private static final long HANDLE_NO_TIMEOUT = 10L;
    /**
     * Seconds to wait after createStreamConn returns null, before the next attempt.
     */
    private static final int CONNECTION_RETRY_INTERVAL_SECONDS = 1;

    static {
        DATA_SET_CONNECTOR_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("value.serializer",
            "org.apache.kafka.common.serialization.StringSerializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("value.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("key.deserializer",
            "org.apache.kafka.common.serialization.StringDeserializer");
        DATA_SET_CONNECTOR_PARAMETERS.put("group.id",
            "com.huawei.nce.anlydiagnoseservice.core.kafka.consumer.IssueDataListener");
        DATA_SET_CONNECTOR_PARAMETERS.put("max.poll.records", "1000");
    }

    /**
     * Passed to readEvents on every read of the inner loop.
     */
    @Value("${dataset.read.timeout}")
    private int datasetReadTimeout;

    /**
     * Milliseconds slept after an empty read, so that an idle topic is not polled in a tight loop.
     */
    @Value("${dataset.wait.interval}")
    private int datasetWaitInterval;

    @Value("${handle.issue.thread.pool.size}")
    private int handleIssueThreadPoolSize;

    /**
     * Read when init submits the loop, after injection, and read again when the uncaught-exception
     * handler resubmits it.
     */
    @Value("${issue.topic.name}")
    private String issueTopicName;

    private final DiagnoseJobScheduler diagnoseJobScheduler;

    private final ThreadPoolExecutor executor;

    @Autowired
    public OdaeKafkaConsumer(DiagnoseJobScheduler diagnoseJobScheduler) {
        this.diagnoseJobScheduler = diagnoseJobScheduler;
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(WORK_QUEUE_SIZE), new OdaeKafkaConsumerThreadFactory(), new LogRejectedExecutionHandler());
    }

    @PostConstruct
    public void init() {
        // Runs after the @Value fields are injected, so issueTopicName is already set here; the
        // submitted loop keeps the pool's only thread for the bean's lifetime.
        executor.execute(() -> loopConsumeKafkaIssueData(issueTopicName));
    }

    @PreDestroy
    public void destroy() {
        // Interrupts the loop thread; both loops check the interrupt flag, and their sleeps throw
        // InterruptedException, so the loop ends and the finally block closes any open connection.
        executor.shutdownNow();
    }

    private void loopConsumeKafkaIssueData(String topicName) {
        // Declared outside the loop so that the finally block can close whatever connection the
        // current pass opened, and reset it to null before the next pass.
        IStreamDatasetConn<String, String> streamDatasetConn = null;
        // Reconnects until interrupted; a failed create or a lost connection leads to a fresh
        // connection on the next pass.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                streamDatasetConn = DatasetConnHelper.getInstance().createStreamConn(
                    topicName, DATA_SET_CONNECTOR_PARAMETERS);
                // A null connection is not thrown as an error: the loop waits one second, logs,
                // and tries again, and finally has nothing to close.
                if (streamDatasetConn == null) {
                    TimeUnit.SECONDS.sleep(CONNECTION_RETRY_INTERVAL_SECONDS);
                    LOGGER.error("get kafka connection failed,retry... topicName = {}", topicName);
                    continue;
                }
                // Returns only after a connection error or an interrupt; finally then closes the
                // connection, and unless the thread was interrupted the next pass reconnects.
                readKafkaIssueData(streamDatasetConn, topicName);
            } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
                // InterruptedException is logged like a connection error; the interrupt status is
                // restored so the loop ends.
                LOGGER.error("get kafka connection failed,retry... topicName = {}, exception = ", topicName, e);
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            } finally {
                if (streamDatasetConn != null) {
                    streamDatasetConn.close();
                    streamDatasetConn = null;
                }
            }
        }
    }

    /**
     * Reads until the connection fails or the thread is interrupted; returns on ServerException,
     * DatasetNotFoundException or interruption, after which the caller closes the connection.
     */
    private void readKafkaIssueData(IStreamDatasetConn<String, String> streamDatasetConn, String topicName) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                List<StreamEvent<String, String>> issueDataRecords = streamDatasetConn.readEvents(datasetReadTimeout);
                // An empty batch sleeps datasetWaitInterval milliseconds and then polls again on
                // the same connection.
                if (AnlyCollectionUtils.isEmpty(issueDataRecords)) {
                    LOGGER.info("read issueDataRecords empty. topicName:{}", topicName);
                    TimeUnit.MILLISECONDS.sleep(datasetWaitInterval);
                    continue;
                }
                int issueDataRecordsSize = issueDataRecords.size();
                LOGGER.info("read issueData = {}, size = {}", topicName, issueDataRecordsSize);
                // A DiagnoseException from the scheduler is only logged, and reading continues on
                // the same connection, so that batch is not handed over again here.
                diagnoseJobScheduler.handleRecords(issueDataRecords);
                issueDataRecords.clear();
            } catch (DiagnoseException e) {
                LOGGER.error("read issueDataRecords failed. topicName = {}, exception = ", topicName, e);
            } catch (ServerException | DatasetNotFoundException | InterruptedException e) {
                LOGGER.error("kafka connection disabled. topicName = {}, exception = ", topicName, e);
                // Restoring the flag makes both while conditions see the interrupt, so the outer
                // loop stops instead of reconnecting.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                break;
            }
        }
    }

    /**
     * Package-private accessors below read and replace the injected settings and collaborators for
     * code in the same package.
     */
    int getDatasetReadTimeout() {
        return datasetReadTimeout;
    }

    int getDatasetWaitInterval() {
        return datasetWaitInterval;
    }

    int getHandleIssueThreadPoolSize() {
        return handleIssueThreadPoolSize;
    }

    String getIssueTopicName() {
        return issueTopicName;
    }

    DiagnoseJobScheduler getDiagnoseJobScheduler() {
        return diagnoseJobScheduler;
    }

    ThreadPoolExecutor getExecutor() {
        return executor;
    }

    void setDatasetReadTimeout(int datasetReadTimeout) {
        this.datasetReadTimeout = datasetReadTimeout;
    }

    void setDatasetWaitInterval(int datasetWaitInterval) {
        this.datasetWaitInterval = datasetWaitInterval;
    }

    void setHandleIssueThreadPoolSize(int handleIssueThreadPoolSize) {
        this.handleIssueThreadPoolSize = handleIssueThreadPoolSize;
    }

    void setIssueTopicName(String issueTopicName) {
        this.issueTopicName = issueTopicName;
    }

    /**
     * Inner, non-static class so that its handler can reach executor and issueTopicName. Threads
     * are numbered from 1, so the first one is named odaekafkaconsumerpool-0-thread-1.
     */
    private final class OdaeKafkaConsumerThreadFactory implements ThreadFactory {
        private final AtomicInteger idGenerator = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            int nextId = idGenerator.getAndIncrement();
            String threadName = "odaekafkaconsumerpool-0-thread-" + nextId;
            thread.setName(threadName);
            // Runs on the thread that died: it waits one second and then resubmits the loop. If
            // the pool is shut down or the queue is full, the resubmitted task reaches the
            // rejection handler and is only logged. An interrupt during the wait skips the
            // resubmit.
            thread.setUncaughtExceptionHandler((th, ex) -> {
                LOGGER.error("unknown exception happened, thread will exited. thread: {}, exception: {}",
                    th.getName(), ex);
                try {
                    TimeUnit.SECONDS.sleep(1);
                    executor.execute(() -> loopConsumeKafkaIssueData(issueTopicName));
                } catch (InterruptedException e) {
                    LOGGER.error("Found Error While consume Data From ODAE Kafka. {}", e.getMessage());
                }
                LOGGER.info("resubmit-task in odaekafkaconsumser end.");
            });
            LOGGER.info("{} is created", threadName);
            return thread;
        }
    }

    /**
     * A rejected task is logged and dropped; nothing retries it.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
