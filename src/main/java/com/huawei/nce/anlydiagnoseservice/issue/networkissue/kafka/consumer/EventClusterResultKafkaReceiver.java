/*
 * Runs one background loop that reads string-keyed event cluster results from a stream topic and
 * passes each non-empty batch to EventClusterJobHandler. The constructor builds a one-thread
 * executor, and init submits the loop once Spring has injected the topic name and intervals, so
 * reading starts with those values set. The loop owns the mutable streamConn field: it creates it
 * lazily, sets it to null after a connection or read error, and creates it again on a later pass.
 * If a throwable escapes and ends the worker thread, the handler installed by the thread factory
 * calls init again to submit a fresh loop.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.kafka.consumer;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.EventClusterJobHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@PropertySource("classpath:kafka/eventClusterResultListener.properties")
public final class EventClusterResultKafkaReceiver {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventClusterResultKafkaReceiver.class);

    /**
     * With one core thread, one maximum thread and a queue of capacity one, the pool runs one loop
     * at a time and holds at most one more task; any further submission goes to
     * LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 5;

    private static final int WORK_QUEUE_SIZE = 1;

    /**
     * Consumer settings handed to createStreamConn; filled once in the static block below and
     * shared by every instance of this class.
     */
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(0);

    private static final long HANDLE_NO_TIMEOUT = 10;

    /**
     * Passed unchanged to readEvents on every read.
     */
    @Value("${data.read.timeout}")
    private int dataReadTimeout;

    /**
     * Milliseconds slept before each connection attempt, so a missing dataset is retried at this
     * pace rather than in a tight loop.
     */
    @Value("${conn.wait.interval}")
    private int connWaitInterval;

    /**
     * Milliseconds slept after an empty or null read before polling again.
     */
    @Value("${data.wait.interval}")
    private int dataWaitInterval;

    @Value("${handle.cluster.result.thread.pool.size}")
    private int handleClusterResultThreadPoolSize;

    @Value("${cluster.result.topic.name}")
    private String eventClusterResultTopicName;

    private final EventClusterJobHandler eventClusterJobHandler;

    private final ThreadPoolExecutor executor;

    private IStreamDatasetConn<String, String> streamConn;

    static {
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        KAFKA_RECEIVER_PARAMETERS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");

        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");

        // Uses the canonical class name as the consumer group, so all instances of this receiver
        // join the same group.
        KAFKA_RECEIVER_PARAMETERS.put("group.id", EventClusterResultKafkaReceiver.class.getCanonicalName());

        // Under Kafka's meaning of max.poll.records, one poll returns at most 300 records.
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "300");

        KAFKA_RECEIVER_PARAMETERS.put("fetch.message.max.bytes", "2000000");
    }

    @Autowired
    public EventClusterResultKafkaReceiver(EventClusterJobHandler eventClusterJobHandler) {
        this.eventClusterJobHandler = eventClusterJobHandler;
        // ClusterResultThreadFactory is a non-static inner class, which lets the exception handler
        // it installs call back into this instance's init.
        this.executor =
                new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>(WORK_QUEUE_SIZE), new ClusterResultThreadFactory(),
                        new LogRejectedExecutionHandler());
    }

    @PostConstruct
    public void init() {
        // The loop never returns, so it holds the pool's only thread for the life of the bean.
        executor.execute(() -> readKafkaDataLoop(eventClusterResultTopicName));
    }

    private void readKafkaDataLoop(String topicName) {
        while (true) {
            try {
                // A null connection means either the first pass or an earlier failure; after the
                // wait and the create call, continue starts a new pass so the read uses the new
                // connection. If createStreamConn throws, the first catch leaves the field null
                // and the next pass tries again.
                if (Objects.isNull(this.streamConn)) {
                    LOGGER.info("Try to get eventClusterResultTopic dataSet...");
                    TimeUnit.MILLISECONDS.sleep(this.connWaitInterval);
                    this.streamConn = DatasetConnHelper.getInstance().
                            createStreamConn(topicName, KAFKA_RECEIVER_PARAMETERS);
                    continue;
                }
                List<StreamEvent<String, String>>
                        issueDataRecords = streamConn.readEvents(this.dataReadTimeout);
                if (CollectionUtils.isEmpty(issueDataRecords)) {
                    LOGGER.info("read cluster result dataRecords empty. topicName:{}.", topicName);
                    TimeUnit.MILLISECONDS.sleep(this.dataWaitInterval);
                    continue;
                }
                int issueDataRecordsSize = issueDataRecords.size();
                LOGGER.warn("read issueData = {}, size = {}.", topicName, issueDataRecordsSize);
                // A ServiceException from the handler lands in the second catch and is logged; the
                // loop then reads the next batch on the same connection.
                eventClusterJobHandler.handleEventClusterResult(issueDataRecords);
            } catch (ServerException | DatasetNotFoundException e) {
                // The null check covers a failed create, where streamConn was never set; closing
                // and clearing a broken connection makes the next pass build a new one after
                // connWaitInterval.
                if (Objects.nonNull(streamConn)) {
                    streamConn.close();
                }
                streamConn = null;
                LOGGER.error("createStreamConn or readEvents failed. topicName = {}.", topicName, e);
            } catch (InterruptedException | ServiceException e) {
                // Both exception types are only logged here, and the while loop keeps running.
                LOGGER.error("Parse event message failed. topicName = {}.", topicName, e);
            }
        }
    }

    /**
     * Package-private accessors and mutators let code in the same package read and replace the
     * injected settings and the connection; a connection set through setStreamConn makes the loop
     * skip creation.
     */
    int getDataReadTimeout() {
        return this.dataReadTimeout;
    }

    int getConnWaitInterval() {
        return this.connWaitInterval;
    }

    int getDataWaitInterval() {
        return this.dataWaitInterval;
    }

    int getHandleClusterResultThreadPoolSize() {
        return this.handleClusterResultThreadPoolSize;
    }

    String getEventClusterResultTopicName() {
        return this.eventClusterResultTopicName;
    }

    EventClusterJobHandler getEventClusterJobHandler() {
        return this.eventClusterJobHandler;
    }

    ThreadPoolExecutor getExecutor() {
        return this.executor;
    }

    IStreamDatasetConn<String, String> getStreamConn() {
        return this.streamConn;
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

    void setHandleClusterResultThreadPoolSize(int handleClusterResultThreadPoolSize) {
        this.handleClusterResultThreadPoolSize = handleClusterResultThreadPoolSize;
    }

    void setEventClusterResultTopicName(String eventClusterResultTopicName) {
        this.eventClusterResultTopicName = eventClusterResultTopicName;
    }

    void setStreamConn(IStreamDatasetConn<String, String> streamConn) {
        this.streamConn = streamConn;
    }

    /**
     * Thread异常抛出处理
     */
    class ClusterResultExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Runs when a throwable ends the worker thread; init submits a new loop, and the
            // executor starts a replacement thread through the factory. If the pool cannot take
            // the task, the rejection handler only logs it.
            LOGGER.error("UncaughtException happened in clusterResult={}, Restart cluster.", t.getName(), e);
            init();
        }
    }

    /**
     * 线程工厂类
     */
    class ClusterResultThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "ClusterResult-Process-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Ids start at 1 and grow with each created thread, so the first loop runs on
            // ClusterResult-Process-1 and a restarted loop on ClusterResult-Process-2.
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("ClusterResult process using the thread with name={}.", name);
            Thread thread = new Thread(r, name);

            thread.setUncaughtExceptionHandler(new ClusterResultExceptionHandler());
            return thread;
        }
    }

    /**
     * 线程池拒绝类
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is only logged, not retried.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

}
