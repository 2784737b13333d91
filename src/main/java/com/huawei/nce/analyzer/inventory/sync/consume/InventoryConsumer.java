/*
 * Subscribes to inventory changes, consumes the resulting message-queue topic, and passes each
 * message body to SyncInvDataTask. Meanwhile a timer periodically asks the same task to export and
 * upload the resources changed since its last run. run blocks forever. In order, it obtains the
 * topic name, builds the consumer config, creates and subscribes the consumer, starts the timer,
 * then enters the polling loop. Each setup step retries with a sleep until it succeeds, so startup
 * waits on the subscription service and the broker rather than failing.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.cloudsop.mq.api.common.TopicPartition;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;
import com.huawei.cloudsop.mq.api.consumer.OffsetAndMetadata;
import com.huawei.cloudsop.mq.api.factory.AbstractConsumerFactory;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.nce.analyzer.inventory.sync.cache.InventoryCache;
import com.huawei.nce.analyzer.inventory.sync.model.SubscribeInv;
import com.huawei.nce.analyzer.util.ExecutorUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.PropertiesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class InventoryConsumer implements Runnable {
    /**
     * Consumer group ID, and also the key under which subscribeInv stores the topic list that run
     * reads back.
     */
    static final String GROUP_NAME = "RHM_AnlyModelService_Inventory";
    /**
     * Pause in milliseconds after an empty or short poll, after an error, and between setup
     * retries.
     */
    private static final long CONSUME_DELAY = 10000L;
    private static final int MAX_POLL_INTERVAL_MS = 10000;
    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryConsumer.class);
    private static final int DEFAULT_BATCH_COUNT = 10;
    /**
     * Five minutes, in milliseconds, between attempts to obtain a topic name.
     */
    private static final int SUBSCRIBE_DELAY = 300000;
    private static final int HANDLE_THREAD_NUM = 1;
    private final Map<String, Object> kafkaConfigs = new HashMap<>();
    /**
     * Maps each topic partition to offset + 1, the position of the next record to read.
     */
    private final Map<TopicPartition, OffsetAndMetadata> currentOffsets = new HashMap<>();
    private final ScheduledExecutorService scheduledExecutor = ExecutorUtils.newScheduledThreadPool(HANDLE_THREAD_NUM,
        "SynchronizeLauncher");
    /**
     * Read once at construction; it is the period of the export timer, in seconds.
     */
    private final long sendHdfsPeriod = new PropertiesUtils("service-configure.properties").getLong("sendHdfsPeriod");
    private IConsumer consumer;
    @Autowired
    private SyncInvDataTask task;

    private Map<String, List<String>> groupId2TopicNames;

    private void startSend2HdfsScheduled() {
        // Exceptions are caught inside the task because a fixed-rate task that throws gets no
        // further runs.
        final Runnable startSyncDataRunnable = () -> {
            try {
                task.send2HdfsWithLock();
            } catch (Exception e) {
                LOGGER.error("send2HdfsWithLock error:{}", e.getMessage());
            }
        };
        LOGGER.warn("Create inventory scheduledExecutor thread for timer.");
        // The first run starts immediately. With one pool thread, runs never overlap, and a run
        // longer than the period delays the next one.
        scheduledExecutor.scheduleAtFixedRate(startSyncDataRunnable, 0, sendHdfsPeriod, TimeUnit.SECONDS);
    }

    private void initConfig() {
        kafkaConfigs.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        kafkaConfigs.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        // Equals DEFAULT_BATCH_COUNT, so a poll with fewer than ten records means the topic is
        // drained for now.
        kafkaConfigs.put("max.poll.records", "10");
        kafkaConfigs.put("group.id", GROUP_NAME);
        // With auto commit off, offsets are committed only by the explicit commit in doReceive,
        // after the batch's records have been handed to the task.
        kafkaConfigs.put("enable.auto.commit", false);
    }

    @Override
    public void run() {
        // Must precede the topic lookup below, since it fills groupId2TopicNames.
        subscribeInv();
        List<String> topicNames = groupId2TopicNames.get(GROUP_NAME);
        // Must precede getConsumer, which passes this config map to the factory.
        initConfig();
        consumer = getConsumer();
        LOGGER.warn("Begin to create new RHM kafka  [{}]  : topic [{}]", GROUP_NAME, topicNames);
        tryGetConsumerIfNull();
        LOGGER.warn("Create new RHM kafka [{}] success : topic [{}]", GROUP_NAME, topicNames);
        while (true) {
            try {
                // Retried every ten seconds until the broker accepts it; the timer and the polling
                // loop start only after this succeeds.
                consumer.subscribe(topicNames);
                break;
            } catch (MqException e) {
                LOGGER.error("Subscribe RHM kafka [{}] failed : topic [{}]", GROUP_NAME, topicNames);
                sleep(CONSUME_DELAY);
            }
        }
        // start sync timer
        startSend2HdfsScheduled();
        doReceive();
    }

    private void subscribeInv() {
        Map<String, List<String>> inventoryTopicMap = new HashMap<>();
        List<String> inventoryTopics = new ArrayList<>();
        inventoryTopics.add(subscribeAndGetTopicName());

        inventoryTopicMap.put(GROUP_NAME, inventoryTopics);
        setGroupId2TopicNames(inventoryTopicMap);
    }

    private String subscribeAndGetTopicName() {
        List<SubscribeInv> subscribeInvs = InventoryCache.getSubscribeInvList();
        String topicName;
        do {
            // Sends the cached subscription list as JSON. A null or empty name means no topic was
            // returned, so it retries every five minutes and run waits here until a name comes
            // back.
            topicName = SubscribeInv.subscribeAndGetTopicName("", JsonUtils.toJson(subscribeInvs));
            if (StringUtils.isEmpty(topicName)) {
                sleep(SUBSCRIBE_DELAY);
            }
        } while (StringUtils.isEmpty(topicName));

        return topicName;
    }

    private void doReceive() {
        while (true) {
            try {
                IConsumerRecords<String, String> records = consumer.poll(MAX_POLL_INTERVAL_MS);
                LOGGER.info("RHM consumer records size = {}!", records.count());
                // On an empty poll, wait ten seconds before polling again.
                if (records.isEmpty()) {
                    sleep(CONSUME_DELAY);
                    continue;
                }
                List<IConsumerRecord<String, String>> recordsList = records.records();
                for (IConsumerRecord<String, String> record : recordsList) {
                    LOGGER.debug("{} RHM topic:{} data: offset ={}, key = {}, value = \n {}",
                        Thread.currentThread().getName(), record.topic(), record.offset(), record.key(), record.value());
                    currentOffsets.put(new TopicPartition(record.topic(), record.partition()),
                        new OffsetAndMetadata(record.offset() + 1));
                    // startSync only queues the message on its own executor, so the commit below
                    // may happen before the message is parsed.
                    task.startSync(record.value());
                }
                consumer.commit();
                // A full batch of ten polls again at once; a partial batch waits ten seconds
                // first.
                if (recordsList.size() < DEFAULT_BATCH_COUNT) {
                    LOGGER.warn("Wait {}ms to get next batch of records!", CONSUME_DELAY);
                    sleep(CONSUME_DELAY);
                }
            } catch (Exception e) {
                LOGGER.error("RHM consumer doReceive error.", e);
                sleep(CONSUME_DELAY);
                // Re-creates the consumer only when the field is null; otherwise polling resumes
                // with the same consumer.
                tryGetConsumerIfNull();
            }
        }
    }

    /**
     * An interrupt is logged and ends the sleep early; callers carry on looping.
     */
    private void sleep(long consumeDelay) {
        try {
            Thread.sleep(consumeDelay);
        } catch (InterruptedException e) {
            LOGGER.info("sleep interruptedException:", e);
        }
    }

    /**
     * The finally block ensures a new consumer is requested after every wait, and the loop ends
     * only once the factory returns one.
     */
    private void tryGetConsumerIfNull() {
        while (consumer == null) {
            try {
                sleep(CONSUME_DELAY);
            } finally {
                consumer = getConsumer();
                LOGGER.info("try to getConsumer!");
            }
        }
    }

    private IConsumer<String, String> getConsumer() {
        LOGGER.info("begin getUpdateRegionConsumer.");
        AbstractConsumerFactory instance = ConsumerFactory.getInstance();
        return instance.getConsumer(kafkaConfigs);
    }

    public Map<String, List<String>> getGroupId2TopicNames() {
        return groupId2TopicNames;
    }

    public void setGroupId2TopicNames(Map<String, List<String>> groupId2TopicNames) {
        this.groupId2TopicNames = groupId2TopicNames;
    }
}
