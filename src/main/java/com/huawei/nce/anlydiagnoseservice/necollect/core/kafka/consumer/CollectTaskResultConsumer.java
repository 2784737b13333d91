/*
 * Reads collect-task result events from a stream topic on one background thread and passes each
 * parsed event to a single handler. start stores the handler, puts the consumer group into the
 * shared connector settings, builds a one-thread executor and submits the polling loop. The loop
 * connects lazily, reads batches and hands each batch to handleCollectTaskResult, which parses
 * every record through handleRecord. A connection failure drops the connection so the next pass
 * reconnects. A thread that dies from an uncaught exception gets the loop resubmitted by its
 * exception handler.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.consumer;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.handler.CollectTaskResultHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;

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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 接收采集任务结果
 */
@PropertySource("classpath:kafka/collectResultListener.properties")
@Component
public class CollectTaskResultConsumer {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CollectTaskResultConsumer.class);

    /**
     * Static, so every instance shares one set of connector settings. The static block fills in
     * string serializers and the poll size, and start adds group.id, so a new connection uses the
     * group from the latest start.
     */
    private static final Map<String, Object> CONNECTOR_PARAMS = new HashMap<>();

    /**
     * One core and one maximum thread mean at most one loop runs. Since core equals maximum, the
     * 5-second idle time never ends that thread.
     */
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 1;
    private static final long IDLE_ALIVE_TIME = 5L;
    /**
     * One queue slot holds at most one pending loop while the thread is busy; any further
     * submission goes to LogRejectedExecutionHandler.
     */
    private static final int WORK_QUEUE_SIZE = 1;

    /**
     * Milliseconds to sleep before each connection attempt, so a failing connect is retried at
     * this pace rather than in a tight loop.
     */
    @Value("${kafka.conn.wait.interval}")
    private int connWaitInterval;

    @Value("${dataset.read.timeout}")
    private int readTimeout;

    @Value("${dataset.wait.interval}")
    private int waitInterval;

    @Value("${handle.collect.task.thread.pool.size}")
    private int threadPoolSize;

    @Value("${collect.task.topic.name}")
    private String topicName;

    private CollectTaskResultHandler handler;
    private ThreadPoolExecutor executor;
    /**
     * Null means no connection: the loop creates one before reading, and connection errors set it
     * back to null.
     */
    private IStreamDatasetConn<String, String> streamDatasetConn;


    static {
        CONNECTOR_PARAMS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONNECTOR_PARAMS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        CONNECTOR_PARAMS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        CONNECTOR_PARAMS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        CONNECTOR_PARAMS.put("max.poll.records", "1000");
    }

    /**
     * 启动采集任务结果消费
     *
     * @param consumerGroupId 消费者组
     * @param eventHandler 处理器
     */
    public void start(String consumerGroupId, CollectTaskResultHandler eventHandler) {
        // The consumer runs one loop; a second start would take over its handler, group id and
        // connection, so it is refused.
        if (Objects.nonNull(executor)) {
            LOGGER.error("collect task result consumer already started, consumerGroupId: {} not started",
                    consumerGroupId);
            return;
        }
        handler = eventHandler;
        // Written before the loop is submitted, so the connection the loop creates carries this
        // group id.
        CONNECTOR_PARAMS.put("group.id", consumerGroupId);
        executor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(WORK_QUEUE_SIZE), new CollectResultThreadFactory(),
                new LogRejectedExecutionHandler());

        execute();
    }

    private void execute() {
        executor.execute(this::loopConsumeEvent);
    }

    /**
     * Never returns normally; the only exit is an exception not caught here, which ends the
     * thread.
     */
    private void loopConsumeEvent() {
        while (true) {
            try {
                if (Objects.isNull(streamDatasetConn)) {
                    LOGGER.info("Try to get ODAE dataSet...");
                    // Sleeping first and then continuing means a create call that returns null is
                    // simply tried again after connWaitInterval, and a successful one is used on
                    // the next pass.
                    TimeUnit.MILLISECONDS.sleep(connWaitInterval);
                    streamDatasetConn = DatasetConnHelper.getInstance().createStreamConn(topicName, CONNECTOR_PARAMS);
                    continue;
                }

                List<StreamEvent<String, String>> dataRecords = streamDatasetConn.readEvents(readTimeout);
                // isEmpty is true for null as well as for an empty list, so both lead to a
                // waitInterval sleep before the next read.
                if (CollectionUtils.isEmpty(dataRecords)) {
                    LOGGER.info("collect task result empty. topic:{}", topicName);
                    TimeUnit.MILLISECONDS.sleep(waitInterval);
                    continue;
                }

                // A record that throws CollectTaskException is logged and skipped; any other runtime
                // exception leaves the loop and ends the thread; the uncaught-exception handler then
                // resubmits the loop.
                handleCollectTaskResult(dataRecords, topicName);
            } catch (ServerException | DatasetNotFoundException e) {
                // A failure from createStreamConn arrives with the field still null, so close is
                // skipped. Either way, resetting to null sends the next pass back through the
                // connect branch.
                if (Objects.nonNull(streamDatasetConn)) {
                    streamDatasetConn.close();
                }
                streamDatasetConn = null;
                LOGGER.error("get kafka connection failed. topicName = {}.", topicName, e);
            } catch (InterruptedException e) {
                // An interrupt during either sleep is only logged and the loop continues, so
                // interrupting this thread does not stop consumption.
                LOGGER.error("Parse event message failed. topicName = {}.", topicName, e);
            }
        }
    }

    private void handleCollectTaskResult(List<StreamEvent<String, String>> dataRecords, String topic) {
        LOGGER.info("read collect task result = {}, size = {}", topic, dataRecords.size());
        // Records are handled one after another on the loop thread, so a slow handler delays the
        // next read.
        for (StreamEvent<String, String> record : dataRecords) {
            try {
                handleRecord(record.getValue());
            } catch (CollectTaskException e) {
                LOGGER.error("skip collect task result record. topic = {}.", topic, e);
            }
        }
        dataRecords.clear();
    }

    /**
     * 处理采集任务结果消息
     *
     * @param recordValue 采集任务结果
     */
    private void handleRecord(String recordValue) throws CollectTaskException {
        LOGGER.info("begin to handle kafka message = {}", recordValue);
        try {
            // A null result, or an event whose taskId is null or empty, becomes a
            // CollectTaskException that the caller logs and skips.
            CollectTaskResultEvent resultEvent = JsonUtils.fromJson(recordValue, CollectTaskResultEvent.class);
            if (Objects.isNull(resultEvent) || StringUtils.isEmpty(resultEvent.getTaskId())) {
                LOGGER.error("fail to parse kafka message, record is null");
                throw new CollectTaskException("fail to parse kafka message, record is null");
            }

            handler.handleTaskResultEvent(resultEvent);
        } catch (IllegalArgumentException e) {
            LOGGER.error("fail to parse kafka message");
            throw new CollectTaskException("Fail to parse kafka message");
        }
    }

    /**
     * Non-static, so the exception handler it installs can call execute on this consumer. Names
     * count up from 1, so the thread created after a first failure is named
     * collect-result-process-2.
     */
    private class CollectResultThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "collect-result-process-";
        private final AtomicInteger index = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + index.getAndIncrement();
            LOGGER.info("Collect result process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler(new CollectResultExceptionHandler());
            return thread;
        }
    }

    /**
     * The rejected loop is only logged and dropped; nothing retries it.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(java.lang.Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

    /**
     * 消费线程异常退出后重新提交消费任务
     */
    private class CollectResultExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Runs on the thread that is ending. The new loop reuses the same handler and connection
         * fields, so reading resumes on the open connection if there is one.
         */
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            LOGGER.error("UncaughtException happened in collectResult, thread name ={}.", thread.getName(), ex);
            execute();
        }
    }

    // getter and setter
    int getConnWaitInterval() {
        // Package-private accessors let code in this package read and replace the injected
        // settings and runtime state without Spring.
        return connWaitInterval;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    int getWaitInterval() {
        return waitInterval;
    }

    int getThreadPoolSize() {
        return threadPoolSize;
    }

    String getTopicName() {
        return topicName;
    }

    CollectTaskResultHandler getHandler() {
        return handler;
    }

    ThreadPoolExecutor getExecutor() {
        return executor;
    }

    IStreamDatasetConn<String, String> getStreamDatasetConn() {
        return streamDatasetConn;
    }

    void setConnWaitInterval(int connWaitInterval) {
        this.connWaitInterval = connWaitInterval;
    }

    void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    void setWaitInterval(int waitInterval) {
        this.waitInterval = waitInterval;
    }

    void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    void setHandler(CollectTaskResultHandler handler) {
        this.handler = handler;
    }

    void setExecutor(ThreadPoolExecutor executor) {
        // A non-null executor makes later starts refuse; setting null lets start build a new one.
        this.executor = executor;
    }

    void setStreamDatasetConn(IStreamDatasetConn<String, String> streamDatasetConn) {
        // A null connection makes the running loop reconnect on its next pass; a non-null one is
        // read from directly.
        this.streamDatasetConn = streamDatasetConn;
    }
}
