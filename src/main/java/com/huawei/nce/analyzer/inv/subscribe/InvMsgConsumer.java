/*
 * Runs an endless loop that pulls inventory change messages from one message-queue topic and hands
 * each polled batch to a new ConformityMessage. Before each poll it backs off while incremental
 * consumption is disabled or while a full or per-type resource sync is running. The consumer is
 * created lazily and then reused. Records are parsed into Notification objects, the next offset
 * per partition is remembered in currentOffsets, and the batch is committed after merging.
 * Auto-commit is off, so commits come only from the explicit commit and from committing
 * currentOffsets when partitions are assigned.
 */
package com.huawei.nce.analyzer.inv.subscribe;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.common.TopicPartition;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRebalanceListener;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;
import com.huawei.cloudsop.mq.api.consumer.OffsetAndMetadata;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.nce.analyzer.inv.collector.ResSyncService;
import com.huawei.nce.analyzer.inv.model.Notification;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * inv消息订阅
 */
public class InvMsgConsumer implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvMsgConsumer.class);

    /**
     * Kafka group.id; consumers that share it divide the topic's partitions among themselves.
     */
    private static final String CONSUMER_GROUP_ID = "TrafficInvCollectorService";

    // 默认延迟时间，单位：秒
    private static final int SLEEP_TIME = 120;

    // 默认延迟时间，单位：分钟
    private static final int SLEEP_MIN = 5;

    // 长延迟时间，单位：分钟
    private static final int LONG_SLEEP = 20;

    // 默认消息拉取时间，单位：毫秒
    private static final int POLL_TIME = 500;

    // 是否自动提交
    private static final boolean ENABLE_AUTO_COMMIT = false;

    // 单次拉取的最大消息数
    private static final int MAX_POLL_RECORDS = 20;

    private final String topic;

    /**
     * Refilled by consumerConfig before each creation attempt and passed to ConsumerFactory.
     */
    private final Map<String, Object> configs = new HashMap<>();

    /**
     * Holds offset+1 of the last parsed record per partition, which is the next offset to read;
     * after record 41 on partition 0 it stores 42. It is committed synchronously when partitions
     * are assigned.
     */
    private final Map<TopicPartition, OffsetAndMetadata> currentOffsets = new HashMap<>();

    /**
     * Stays null until createConsumer succeeds, then is reused for every poll and commit.
     */
    private IConsumer<String, String> consumer;

    /**
     * Looked up through InvCxtAware when the instance is constructed, so the application context
     * must already be available at that point.
     */
    @Autowired
    private final ResSyncService syncService = InvCxtAware.getBean(ResSyncService.class);


    public InvMsgConsumer(String topic) {
        this.topic = topic;
    }

    @Override
    public void run() {
        startConsumeMessage();
    }

    private void startConsumeMessage() {
        // The loop never exits; any Throwable from an iteration is logged, so one failure does not
        // end the thread.
        while (true) {

            try {
                // 判断是否开启增量
                if (!MsgConsumerManager.isEnableIncrement()) {
                    LOGGER.warn("[InvMsgConsumer] increment is disable, stop consuming message");
                    // While increment is disabled, the flag is checked again only every 20
                    // minutes.
                    TimeUnit.MINUTES.sleep(LONG_SLEEP);
                    continue;
                }

                // 判断资源同步标志
                if (syncService.getFullSyncFlag().get() || syncService.getResTypeSyncFlag().get()) {
                    LOGGER.warn("[InvMsgConsumer] Resource synchronization in progress, stop consuming message");
                    TimeUnit.MINUTES.sleep(SLEEP_MIN);
                    continue;
                }

                //实例化Consumer
                IConsumer<String, String> iConsumer = createConsumer();
                if (iConsumer == null) {
                    continue;
                }

                //拉取消息
                IConsumerRecords<String, String> records = iConsumer.poll(POLL_TIME);
                if (records != null && !records.isEmpty()) {
                    List<Notification> messageData = new ArrayList<>();
                    //处理消息
                    for (IConsumerRecord<String, String> record : records.records()) {
                        try {
                            //获取消息
                            Map<String, Object> msgData = JsonUtil.fromJson(record.value(), new MapTypeReference());
                            Notification notification = new Notification();
                            // Records whose objList is not a list are skipped, and their offsets
                            // are not recorded in currentOffsets.
                            if (!handleRawData(msgData, record.offset(), notification)) {
                                continue;
                            }
                            DataLogUtil.printIncMsgData(record.offset(), msgData);

                            messageData.add(notification);
                            currentOffsets.put(new TopicPartition(record.topic(), record.partition()),
                                    new OffsetAndMetadata(record.offset() + 1));
                        } catch (Exception e) {
                            LOGGER.error("[InvMsgConsumer] handle msg exception, offset: {}", record.offset(), e);
                        }
                    }
                    if (!messageData.isEmpty()) {
                        ConformityMessage conformityMessage = new ConformityMessage();
                        conformityMessage.conformityData(messageData);
                    }
                    // Runs after the merge whether or not any record in the batch was accepted.
                    consumer.commit();
                } else {
                    LOGGER.trace("[InvMsgConsumer] poll msg data is null.");
                }
            } catch (Throwable e) {
                LOGGER.error("[InvMsgConsumer] consume msg exception.", e);
            }
        }
    }

    /**
     * Accepts both body-wrapped and flat messages and returns false when objList is not a list. A
     * non-numeric changeTime throws NumberFormatException, which the caller catches per record so
     * only that record is skipped.
     */
    private boolean handleRawData(Map<String, Object> msgData, long offset, Notification notification) {
        ObjectMapper objMapper = new ObjectMapper();
        // A non-empty body field is converted and used as the message, as in
        // {"body":{"action":"add",...}}; otherwise the top-level map itself is read.
        Map<String, Object> data = ObjectUtils.isEmpty(msgData.get("body")) ? msgData : objMapper.convertValue(msgData.get("body"), new MapTypeReference());
        if (data == null) {
            LOGGER.error("[InvMsgConsumer] convert msg body is null");
            return false;
        }
        notification.setAction(Objects.toString(data.get("action"), ""));
        // changeTime stays unset when it is absent; a value such as the number 12345 or the string
        // "12345" is parsed through its string form.
        if (!Objects.isNull(data.get("changeTime"))) {
            notification.setChangeTime(Long.valueOf(Objects.toString(data.get("changeTime"))));
        }
        notification.setClassName(Objects.toString(data.get("className"), ""));
        notification.setRelationName(Objects.toString(data.get("relationName"), ""));
        notification.setTaskID(Objects.toString(data.get("taskID"), ""));

        Object datas = data.get("objList");
        if (!(datas instanceof List)) {
            LOGGER.info("[InvMsgConsumer] poll msg offset: {}, data: {}", offset, notification);
            return false;
        }

        // Converting through ObjectMapper turns each element into a Map<String, Object>.
        List<Map<String, Object>> dataList = objMapper.convertValue(datas, new ListMapTypeReference());
        notification.setObjList(dataList);

        LOGGER.info("[InvMsgConsumer] poll msg offset: {}, data: {}", offset, notification);
        return true;
    }

    /**
     * Returns the existing consumer if there is one. Otherwise it retries creation until it
     * subscribes to the topic, sleeping 120 seconds after each failed attempt, whether the factory
     * returned null or threw MqException.
     */
    private IConsumer<String, String> createConsumer() {
        if (consumer != null) {
            return consumer;
        }

        boolean finished = false;
        while (!finished) {
            try {
                consumerConfig();

                // create consumer
                consumer = ConsumerFactory.getInstance().getConsumer(configs);
                if (consumer == null) {
                    LOGGER.warn("create kafka consumer error! trying create consumer again");
                    continue;
                }

                consumer.subscribe(Arrays.asList(topic),
                        new IConsumerRebalanceListener() {
                            public void onPartitionsRevoked(Collection<TopicPartition> collection) {
                                LOGGER.warn("on partitions revoked occur.");
                            }

                            public void onPartitionsAssigned(Collection<TopicPartition> collection) {
                                LOGGER.warn("on partitions assigned occur.");
                                // On assignment the remembered next offsets are committed, so
                                // consumption resumes after the last records this instance parsed.
                                consumer.commitSync(currentOffsets);
                            }
                        });
                LOGGER.warn("createkafka consumer, subscribe topic ok");
                finished = true;
            } catch (MqException me) {
                LOGGER.warn("create kafka consumer error! exception: {}", me);
            } finally {
                try {
                    if (!finished) {
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    }
                } catch (InterruptedException e) {
                    LOGGER.error("Fail to sleep", e);
                }
            }
        }
        return consumer;
    }

    private void consumerConfig() {
        configs.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        configs.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        // With latest, a group that has no committed offset starts from new messages only.
        configs.put("auto.offset.reset", "latest");
        configs.put("group.id", CONSUMER_GROUP_ID);
        configs.put("max.poll.records", MAX_POLL_RECORDS);
        configs.put("enable.auto.commit", ENABLE_AUTO_COMMIT);
    }

    static class MapTypeReference extends TypeReference<Map<String, Object>> {
    }

    static class ListMapTypeReference extends TypeReference<List<Map<String, Object>>> {
    }
}
