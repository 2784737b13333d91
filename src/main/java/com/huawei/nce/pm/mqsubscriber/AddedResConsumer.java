/*
 * Runs one background thread, started once the bean's dependencies are injected, that subscribes
 * to the inventory topic, polls it in an endless loop and turns "add" notifications into
 * ChangeEvent objects handed to AutoMonitorConsumer. Each poll either sleeps on an empty batch,
 * seeks back to stored offsets when StrategyTemplateService has no active template so the records
 * arrive again, or parses every record and then commits. Auto-commit is off, so offsets move only
 * through the explicit commit after a handled batch and the synchronous commit of currentOffsets
 * when partitions are revoked.
 */
package com.huawei.nce.pm.mqsubscriber;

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
import com.huawei.nce.pm.auto.resource.ResourceEnum;
import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.init.accept.AutoMonitorConsumer;
import com.huawei.nce.pure.common.rhm.ChangeEvent;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.InvNotification;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订阅资源变更Topic，对新增资源创建监控实例
 *
 */

@Component
public class AddedResConsumer {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(AddedResConsumer.class);

    /**
     * A fixed group ID means consumers started with it share the topic's partitions and committed
     * offsets.
     */
    private static final String CONSUMER_GROUP_ID = "AddResCreateInstanceGroup";
    /**
     * 资源变更Topic
     */
    private static final String ANLY_INV_TOPIC = "NCE_Anly_Inv";
    /**
     * Milliseconds slept after an empty poll, after a rewind with no active template, and between
     * consumer creation retries.
     */
    private static final int SLEEP_TIME = 1000;
    /**
     * Poll timeout in milliseconds, so an idle loop waits up to 5 s in poll plus 1 s of sleep.
     */
    private static final int PULL_MSG_TIME_LAG = 5000;
    /**
     * poll 消息上限
     */
    private static final int MAX_POLL_RECORDS = 5;

    /**
     * 两次poll之间的最大时间间隔
     */
    private static final int MAX_INTERVAL_TIME_MS = 1200000;


    @Autowired
    private AutoMonitorConsumer autoMonitorConsumer;
    @Autowired
    private SubscribeInv subscribeInv;

    @Autowired
    private StrategyTemplateService strategyTemplateService;

    /**
     * Reused for each batch: allMsgHandler clears it and addNotificationClassifier appends to it.
     */
    private final List<ChangeEvent> changeEventList = new ArrayList<>();

    private final Map<String, Object> configs = new HashMap<>();

    /**
     * Next offset to read for each partition, written by allMsgHandler as offset + 1, used by the
     * no-strategy rewind, and committed when partitions are revoked.
     */
    private final Map<TopicPartition, OffsetAndMetadata> currentOffsets = new HashMap<>();

    /**
     * One thread, so only one consume loop runs, and that loop does not return while consumption
     * works.
     */
    private final ExecutorService executors = new ScheduledThreadPoolExecutor(1);

    private IConsumer<String, String> consumer;

    /**
     * 启动资源新增消息消费者
     */
    @PostConstruct
    public void run() {
        LOGGER.warn("[AddedResConsumer] init to create mq consumer");
        Runnable task = this::doConsumer;
        // Runs on the pool thread so startup is not blocked by the endless loop.
        executors.execute(task);
    }

    /**
     * 订阅资源并启动消息消费
     */
    private void doConsumer() {
        Thread.currentThread().setName("AddResConsumer");

        // Runs before the consumer exists; if it throws, the catch below logs it and this thread
        // never consumes.
        subscribeInv.subscribeAndGetTopicName();
        LOGGER.info("start: {}", Thread.currentThread().getName());

        try {
            startConsumeMessage();
        } catch (Throwable e) {
            LOGGER.error("err: {}", e);
        } finally {
            LOGGER.info("end: {}", Thread.currentThread().getName());
        }
    }

    /**
     * 消费增量消息的Topic
     */
    private void startConsumeMessage() {
        // Blocks until a consumer is created and subscribed.
        IConsumer<String, String> iConsumer = createConsumer();
        while (true) {
            try {
                IConsumerRecords<String, String> records = iConsumer.poll(PULL_MSG_TIME_LAG);
                if (records.isEmpty()) {
                    sleep(SLEEP_TIME);
                    continue;
                }
                // With no active template the batch is not handled or committed; seeking back
                // makes the same records come again after the sleep.
                if (strategyTemplateService.getActiveTemplate() == null) {
                    handleMsgWithoutStrategy(records, iConsumer);
                    sleep(SLEEP_TIME);
                    continue;
                }
                // Commit sits in finally so it runs even when allMsgHandler throws; the outer
                // catch then logs the error and the loop polls again.
                try {
                    LOGGER.error("[InvMsgConsumer] consume msg size : {}.", records.records().size());
                    allMsgHandler(records);
                } finally {
                    // consumer is the field set by createConsumer, the same object as iConsumer.
                    consumer.commit();
                }
            } catch (Exception e) {
                // Every exception is logged and the loop goes straight on to the next poll, with
                // no backoff.
                LOGGER.error("add res mq error : {}", e);
            }
        }
    }

    /**
     * 无策略时不能对消息进行消费
     *
     * @param records   消息内容
     * @param iConsumer 消费者
     */
    private void handleMsgWithoutStrategy(IConsumerRecords<String, String> records, IConsumer<String, String> iConsumer) {
        try {
            // Stores one offset per partition: an offset already in the map is kept, otherwise the
            // record's own offset is used. Example: first record on partition 2 at offset 40
            // stores 40; a later record at 41 finds 40 and leaves it.
            for (IConsumerRecord<String, String> record : records.records()) {
                TopicPartition tempTopicPartition = new TopicPartition(record.topic(), record.partition());
                OffsetAndMetadata tempOffset = currentOffsets.getOrDefault(tempTopicPartition, new OffsetAndMetadata(record.offset()));
                if (record.offset() <= tempOffset.offset()) {
                    currentOffsets.put(tempTopicPartition, tempOffset);
                }
            }
            // Seeks every partition in the map, including partitions not in this batch, so the
            // next poll restarts from the stored offsets.
            for (Map.Entry<TopicPartition, OffsetAndMetadata> offsetEntry :
                    currentOffsets.entrySet()) {
                iConsumer.seek(offsetEntry.getKey(), offsetEntry.getValue().offset());
            }
        } catch (MqException e) {
            // If seek fails, the batch is neither rewound nor committed.
            LOGGER.error("[handleMsgWithoutStrategy] consume msg exception.", e);
        }
    }

    /**
     * 创建消费者
     *
     * @return consumer
     */
    private IConsumer<String, String> createConsumer() {
        // After the first success the cached consumer is returned without rebuilding configs.
        if (consumer != null) {
            return consumer;
        }
        // configs must be filled before the factory reads them.
        consumerConfig();
        consumer = ConsumerFactory.getInstance().getConsumer(configs);

        // Retries every second, with no upper limit, until the factory returns a consumer.
        while (null == consumer) {
            LOGGER.warn("createkafka consumer error! trying create consumer again");
            sleep(SLEEP_TIME);
            consumer = ConsumerFactory.getInstance().getConsumer(configs);
        }

        // Retries at once, with no sleep, until subscribe stops throwing MqException.
        while (!subscribeTopic()) {
            // 重试直到订阅成功
        }
        LOGGER.warn("create kafka consumer, subscribe topic ok");
        return consumer;
    }

    /**
     * 消费者配置
     */
    private void consumerConfig() {
        // 消息序列化方式
        configs.put("key.deserializer",
                "org.apache.kafka.common.serialization.StringDeserializer");
        // String deserializers match the IConsumer<String, String> type used everywhere here.
        configs.put("value.deserializer",
                "org.apache.kafka.common.serialization.StringDeserializer");
        // 从最新消息开始消费，以offset为准
        configs.put("auto.offset.reset", "latest");
        configs.put("group.id", CONSUMER_GROUP_ID);
        // 单次拉取消息上限
        configs.put("max.poll.records",
                MAX_POLL_RECORDS);
        // Offsets advance only through commit() in the loop or commitSync in the rebalance
        // listener.
        configs.put("enable.auto.commit", false);
        // 两次poll之间的最大时间间隔
        configs.put("max.poll.interval.ms",
                MAX_INTERVAL_TIME_MS);
    }

    /**
     * 广播订阅
     *
     * @return 是否订阅成功
     */
    private boolean subscribeTopic() {
        // Only an MqException from subscribe sets this to false.
        boolean subscribeFlag = true;
        try {
            List<String> topicList = new ArrayList<>(1);
            topicList.add(ANLY_INV_TOPIC);
            consumer.subscribe(topicList, new IConsumerRebalanceListener() {
                @Override
                public void onPartitionsRevoked(Collection<TopicPartition> collection) {
                    // Commits the offset + 1 positions recorded by allMsgHandler, so whichever
                    // consumer gets these partitions next starts after the last handled record.
                    consumer.commitSync(currentOffsets);
                }

                @Override
                public void onPartitionsAssigned(Collection<TopicPartition> collection) {
                    LOGGER.warn("on partitions assigned occur.{}", ANLY_INV_TOPIC);
                }
            });
        } catch (MqException e) {
            subscribeFlag = false;
            LOGGER.error("consume msg exception.", e);
        }
        return subscribeFlag;
    }

    /**
     * 全部消息解析，过滤内容
     *
     * @param records 消息
     */
    public void allMsgHandler(IConsumerRecords<String, String> records) {
        // Clearing per batch keeps events from the previous batch from being sent again.
        changeEventList.clear();
        for (IConsumerRecord<String, String> record : records.records()) {
            // A null parse result is ignored by handleNotification.
            InvNotification notification = JsonUtil.fromJson(record.value(), InvNotification.class);
            handleNotification(notification);
            // 记录下一次消费位置
            currentOffsets.put(new TopicPartition(record.topic(), record.partition()), new OffsetAndMetadata(record.offset() + 1));
        }
        // Batches that yield no events end here without calling AutoMonitorConsumer.
        if (changeEventList.isEmpty()) {
            return;
        }
        LOGGER.warn("{} rhm messages -> create instance", changeEventList.size());
        if (!changeEventList.isEmpty()) {
            // Passes a LinkedList copy, so clearing the list for the next batch does not empty
            // what the handler received.
            processAddNotification(new LinkedList<>(changeEventList));
        }
    }

    /**
     * 检查消息格式，确认是否为目标
     *
     * @param notification 具体消息
     */
    private void handleNotification(InvNotification notification) {
        if (notification == null) {
            return;
        }
        InvNotification.InvOwnerEnum owner = notification.getOwner();
        // Only ANLY-owned notifications with action exactly "add" go on; all others are dropped.
        if (owner != InvNotification.InvOwnerEnum.ANLY) {
            return;
        }

        String action = notification.getAction();
        if ("add".equals(action)) {
            handleAddNotification(notification);
        }
    }

    /**
     * 处理增量消息
     */
    private void handleAddNotification(InvNotification notification) {
        LOGGER.info("[MqConsumer] handle kafka messages whose action = add.");
        String resType = notification.getResType();
        ResourceEnum rEnum = ResourceEnum.getEnumByResName(resType);
        // Unknown resource names, or enum entries without a type ID, are logged and skipped.
        if (rEnum == null || rEnum.getResTypeId() == null) {
            LOGGER.error("[MqConsumer] receive resource which is not supported: {}", resType);
            return;
        }
        try {
            String resId = rEnum.getResTypeId();
            addNotificationClassifier(resId, notification);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[MqConsumer] receive resource which is not supported: {}", resType);
        }
    }

    /**
     * 事件分类
     *
     * @param resId        资源类型ID
     * @param notification 具体内容
     */
    private void addNotificationClassifier(String resId, InvNotification notification) {
        List<Map<String, Object>> values = notification.getValues();
        // Each entry is one resource instance; entries without res_ins_id are skipped.
        for (Map<String, Object> invValue : values) {
            if (invValue.get("res_ins_id") == null) {
                continue;
            }
            ChangeEvent changeEvent = new ChangeEvent();
            // For ACCESS_NE the loop moves to the next value right after setting the NE ID, so
            // these values add no event to changeEventList.
            if (resId.equals(ResourceEnum.ACCESS_NE.getResTypeId())) {
                changeEvent.setNeId(String.valueOf(invValue.get("uuid")));
                continue;
            }
            changeEvent.setNeId(String.valueOf(invValue.get("devID")));
            // CP resources carry the address under "devIp" and other types under "devIP";
            // String.valueOf turns a missing key into the text "null".
            if (resId.equals(ResourceEnum.CP.getResTypeId())) {
                changeEvent.setIpAddress(String.valueOf(invValue.get("devIp")));
            } else {
                changeEvent.setIpAddress(String.valueOf(invValue.get("devIP")));
            }
            changeEvent.setUuid(String.valueOf(invValue.get("uuid")));
            changeEvent.setId(String.valueOf(invValue.get("res_ins_id")));
            // Every event added here has id, uuid, NE ID, IP and the resource type ID from the
            // enum.
            changeEvent.setTypeId(resId);
            changeEventList.add(changeEvent);
        }

        // The logged count includes values that were skipped.
        LOGGER.warn("[addNotificationClassifier] {} {} instances msg received.", values.size(), resId);
    }

    /**
     * 增量消息处理
     *
     * @param changeEvents 变更事件
     */
    private void processAddNotification(List<ChangeEvent> changeEvents) {
        autoMonitorConsumer.handle(changeEvents);
    }

    /**
     * 线程休眠
     *
     * @param consumeDelay sleep time
     */
    private void sleep(long consumeDelay) {
        try {
            // An interrupt is only logged, and the caller carries on as if the sleep had finished.
            Thread.sleep(consumeDelay);
        } catch (InterruptedException e) {
            LOGGER.info("sleep interruptedException");
        }
    }
}
