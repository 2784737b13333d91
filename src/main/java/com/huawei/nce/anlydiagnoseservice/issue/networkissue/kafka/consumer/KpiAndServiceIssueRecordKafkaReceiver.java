/*
 * Runs one background loop that reads a topic of JSON envelope records and sends each record on
 * according to its recordType. KPI records from a batch are collected and passed together to
 * NetworkEventAdapterHandler, and service issue records are synced one at a time through
 * IssueRelationProcessService. The constructor builds a one-thread executor, and init submits the
 * loop once Spring has injected the topic name and intervals. The loop owns the mutable streamConn
 * field, creating it lazily, clearing it after a connection or read failure and creating it again
 * on a later pass. A throwable that ends the worker thread makes the factory-installed handler
 * call init again.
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
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRelationMessage;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RawKafkaEventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.KafkaRawEventRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.IssueRelationProcessService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkEventAdapterHandler;

import java.util.Arrays;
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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * receive the KPI/service data notifications from kafka
 */
@Component
@PropertySource("classpath:kafka/anlyDataListener.properties")
public final class KpiAndServiceIssueRecordKafkaReceiver {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiAndServiceIssueRecordKafkaReceiver.class);

    /**
     * One core thread, one maximum thread and a queue of capacity one: the loop runs alone and at
     * most one more task can wait; further submissions go to LogRejectedExecutionHandler.
     */
    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 5;

    private static final int WORK_QUEUE_SIZE = 1;

    /**
     * Shared by every instance and filled once in the static block; createStreamConn receives it
     * on each connection attempt.
     */
    private static final Map<String, Object> KAFKA_RECEIVER_PARAMETERS = new HashMap<>(0);

    /**
     * Passed unchanged to readEvents on every read.
     */
    @Value("${data.read.timeout}")
    private int dataReadTimeout;

    /**
     * Milliseconds slept after an empty or null read before the next poll.
     */
    @Value("${data.wait.interval}")
    private int dataWaitInterval;

    /**
     * Milliseconds slept before each connection attempt, which paces retries while the dataset is
     * unavailable.
     */
    @Value("${conn.wait.interval}")
    private int connWaitInterval;

    @Value("${event.data.topic.name}")
    private String eventDataTopicName;

    private final NetworkEventAdapterHandler networkEventAdapterHandler;

    private final IssueRelationProcessService issueRelationProcessService;

    private final ThreadPoolExecutor executor;

    private IStreamDatasetConn<String, String> streamConn;

    static {
        /**
         * key.serializer         key序列化类
         */
        KAFKA_RECEIVER_PARAMETERS.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        /**
         * value.serializer         value序列化类
         */
        KAFKA_RECEIVER_PARAMETERS.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        /**
         * value.deserializer          value反序列化类
         */
        KAFKA_RECEIVER_PARAMETERS.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");

        /**
         * key.deserializer         key反序列化类
         */
        KAFKA_RECEIVER_PARAMETERS.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");

        /**
         * group.id     消费者所属分组。
         */
        KAFKA_RECEIVER_PARAMETERS.put("group.id", KpiAndServiceIssueRecordKafkaReceiver.class.getCanonicalName());

        /**
         * max.poll.records         处理事件条数批量。
         */
        KAFKA_RECEIVER_PARAMETERS.put("max.poll.records", "1000");

        /**
         * fetch.message.max.bytes          消费者每次从Broker获取的消息字节数最大值。
         */
        KAFKA_RECEIVER_PARAMETERS.put("fetch.message.max.bytes", "2000000");
    }

    /**
     * Construct with the event adapter handler and the issue relation service
     *
     * @param networkEventAdapterHandler the NetworkEventAdapterHandler
     * @param issueRelationProcessService the IssueRelationProcessService
     */
    @Autowired
    public KpiAndServiceIssueRecordKafkaReceiver(NetworkEventAdapterHandler networkEventAdapterHandler,
                                                 IssueRelationProcessService issueRelationProcessService) {
        this.networkEventAdapterHandler = networkEventAdapterHandler;
        this.issueRelationProcessService = issueRelationProcessService;
        // AnlyDataListenerThreadFactory is a non-static inner class, so the exception handler it
        // installs can call this instance's init.
        this.executor =
                new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>(WORK_QUEUE_SIZE), new AnlyDataListenerThreadFactory(),
                        new LogRejectedExecutionHandler());
    }

    @PostConstruct
    public void init() {
        // The loop never returns, so it keeps the pool's single thread busy for the life of the
        // bean.
        executor.execute(() -> receiveKafkaDataLoop(eventDataTopicName));
    }

    private void receiveKafkaDataLoop(String topicName) {
        while (true) {
            try {
                // After the wait and the create call, continue starts a new pass so the read uses
                // the new connection; if createStreamConn throws, the field stays null and the
                // next pass retries.
                if (Objects.isNull(this.streamConn)) {
                    LOGGER.info("receiveKafkaDataLoop try to get ODAE dataSet...");
                    TimeUnit.MILLISECONDS.sleep(this.connWaitInterval);
                    this.streamConn =
                            DatasetConnHelper.getInstance().createStreamConn(topicName, KAFKA_RECEIVER_PARAMETERS);
                    continue;
                }
                List<StreamEvent<String, String>>
                        kafkaDataRecords = streamConn.readEvents(this.dataReadTimeout);
                // Both an empty list and null count as empty here.
                if (CollectionUtils.isEmpty(kafkaDataRecords)) {
                    LOGGER.info("read dataRecords empty. topicName:{}", topicName);
                    TimeUnit.MILLISECONDS.sleep(this.dataWaitInterval);
                    continue;
                }

                LOGGER.info("read dataRecords = {}, size = {}", topicName, kafkaDataRecords.size());
                // A ServiceException thrown out of handleKafkaDataRecords, from handleKpi, reaches
                // the second catch and is logged, and the loop goes on to the next read.
                handleKafkaDataRecords(kafkaDataRecords);
            } catch (ServerException | DatasetNotFoundException e) {
                // The null check covers a failed create; closing and clearing a broken connection
                // makes the next pass reconnect after connWaitInterval.
                if (Objects.nonNull(streamConn)) {
                    streamConn.close();
                }
                streamConn = null;
                LOGGER.error("create StreamConn or readEvents failed. topicName = {}.", topicName, e);
            } catch (InterruptedException | ServiceException e) {
                // Only logged; the while loop keeps running after either exception.
                LOGGER.error("handle message failed. topicName = {}.", topicName, e);
            }
        }
    }

    /**
     * 处理kafka数据
     *
     * @param kafkaDataRecords List<StreamEvent<String, String>>
     */
    private void handleKafkaDataRecords(List<StreamEvent<String, String>> kafkaDataRecords) throws ServiceException {
        // KPI records are gathered across the whole batch so handleKpi runs at most once per
        // batch. For a batch of KPI, SERVICE_ISSUE, KPI and a record with empty recordData: the
        // service issue is synced inside the loop, the empty one is logged and skipped, and after
        // the loop handleKpi gets a list of two. Service issues are therefore handled before any
        // KPI record from the same batch.
        List<AbnormalKpiRecordDto> abnormalKpiRecords = Lists.newArrayList();
        for (StreamEvent<String, String> kafkaDataRecord : kafkaDataRecords) {
            String recordValue = kafkaDataRecord.getValue();
            LOGGER.info("one record form kafkaData is {}", recordValue);
            // A null result from parsing is caught by the validity check below rather than
            // dereferenced.
            KafkaRawEventRecordDto rawEventRecordDto = JsonUtil.fromJson(recordValue, KafkaRawEventRecordDto.class);

            // A record is skipped when it parsed to null, its type maps to UNKNOWN, or its
            // recordData is null or empty; the rest of the batch is still processed.
            if (checkRawEventRecordInValid(rawEventRecordDto)) {
                LOGGER.error("kafkaRecord is invalid.");
                continue;
            }
            // Matches the envelope's raw recordType string against the enum constant's value.
            if (RawKafkaEventTypeEnum.KPI.getValue().equals(rawEventRecordDto.getRecordType())) {
                AbnormalKpiRecordDto
                        abnormalKpiRecordDto = JsonUtil.fromJson(rawEventRecordDto.getRecordData(), AbnormalKpiRecordDto.class);
                LOGGER.info("start to trans kpi records, abnormalKpiRecord={},", JsonUtil.toJson(abnormalKpiRecordDto));
                abnormalKpiRecords.add(abnormalKpiRecordDto);
            } else if (RawKafkaEventTypeEnum.SERVICE_ISSUE.getValue().equals(rawEventRecordDto.getRecordType())) {
                IssueRelationMessage
                        issueRelationMsg = JsonUtil.fromJson(rawEventRecordDto.getRecordData(), IssueRelationMessage.class);
                LOGGER.info("start to process serviceIssue notification, issueRelationMsg={},",
                        JsonUtil.toJson(issueRelationMsg));
                // A ServiceException here is logged and only this record is skipped, so the rest
                // of the batch and the KPI records gathered so far are still handled.
                try {
                    issueRelationProcessService.syncIssueRelations(Arrays.asList(issueRelationMsg));
                } catch (ServiceException e) {
                    LOGGER.error("sync serviceIssue relations failed.", e);
                }
            } else {
                // Reached when recordType passed the validity check but equals neither the KPI
                // value nor the SERVICE_ISSUE value; the record is logged and skipped.
                LOGGER.error("kafkaRecordDto RecordType = {} is incorrect.", rawEventRecordDto.getRecordType());
            }
        }

        // Skips the call when no KPI records were kept, for example in a batch holding only
        // service issues.
        if (CollectionUtils.isNotEmpty(abnormalKpiRecords)) {
            this.networkEventAdapterHandler.handleKpi(abnormalKpiRecords);
        }
    }

    private boolean checkRawEventRecordInValid(KafkaRawEventRecordDto rawEventRecord) {
        // Short-circuit order matters: the null test comes first, so getRecordType and
        // getRecordData are never called on a null record.
        return Objects.isNull(rawEventRecord)
                || RawKafkaEventTypeEnum.UNKNOWN.equals(RawKafkaEventTypeEnum
                .forStrValue(rawEventRecord.getRecordType()))
                || StringUtils.isEmpty(rawEventRecord.getRecordData());
    }

    /**
     * Package-private accessors and mutators let code in the same package read and replace the
     * injected settings and the connection; a connection set through setStreamConn makes the loop
     * skip creation.
     */
    int getDataReadTimeout() {
        return this.dataReadTimeout;
    }

    int getDataWaitInterval() {
        return this.dataWaitInterval;
    }

    int getConnWaitInterval() {
        return this.connWaitInterval;
    }

    String getEventDataTopicName() {
        return this.eventDataTopicName;
    }

    NetworkEventAdapterHandler getNetworkEventAdapterHandler() {
        return this.networkEventAdapterHandler;
    }

    IssueRelationProcessService getIssueRelationProcessService() {
        return this.issueRelationProcessService;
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

    void setDataWaitInterval(int dataWaitInterval) {
        this.dataWaitInterval = dataWaitInterval;
    }

    void setConnWaitInterval(int connWaitInterval) {
        this.connWaitInterval = connWaitInterval;
    }

    void setEventDataTopicName(String eventDataTopicName) {
        this.eventDataTopicName = eventDataTopicName;
    }

    void setStreamConn(IStreamDatasetConn<String, String> streamConn) {
        this.streamConn = streamConn;
    }

    /**
     * 线程工厂类
     */
    class AnlyDataListenerThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "AnlyData-Process-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Ids start at 1 and grow with each created thread, so a loop restarted after a crash
            // runs on AnlyData-Process-2.
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Anly data process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);

            // Runs when a throwable ends the worker thread; init submits a new loop, which the
            // executor runs on a replacement thread from this factory. If the pool rejects the
            // task, it is only logged.
            thread.setUncaughtExceptionHandler((th, ex) -> {
                LOGGER.error("UncaughtException happened in thread={}, thread restart.", th.getName(), ex);
                init();
            });
            return thread;
        }
    }

    /**
     * 线程池拒绝类
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is logged and dropped, with no retry.
            LOGGER.error("reject handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

}
