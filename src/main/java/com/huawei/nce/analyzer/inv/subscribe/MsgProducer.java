/*
 * Publishes inventory change notifications to message topics through a single producer, created
 * once when the enum singleton is first used. notifyAnlyInvChange and notifyAIInvChange drop empty
 * rows, split the rest into batches of at most 500, and wrap each batch in a message. Each batch
 * is passed to sendMsg, which queues it on one background thread. doSend serializes the payload to
 * JSON and hands it to the producer. A callback logs whether the send succeeded, its offset and
 * partition, and the elapsed time.
 */
package com.huawei.nce.analyzer.inv.subscribe;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerCallback;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.model.MessageMoudle;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * kafka消息产生者
 *
 */
public enum MsgProducer {
    /**
     * 单例
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(MsgProducer.class);

    /**
     * 重试创建producer前的等待时间，单位毫秒
     */
    private static final int SLEEP_TIME = 3000;

    /**
     * 重发次数为3次
     */
    private static final int RETRIES_TIMES = 3;

    /**
     * kafka缓存大小  50MB
     */
    private static final int BUFFER_MEMORY = 50 * 1024 * 1024;

    /**
     * 需要明确的ack确认
     * "0"：代表 producer往集群发送数据不需要等到集群的返回，不确保消息发送成功。安全性最低但是效率最高。
     * “1”：producerA往集群发送数据，只要leader应答就可以发送下一条，只确保leader发送成功。
     * “all”：producer往集群发送数据需要所有的follower都完成从leader的同步才会发送下一条，确保leader发送成功和所有的副本都完成备份。
     * 安全性最高，但是效率最低。
     */
    private static final String ACKS = "-1";

    /**
     * 每批通知消息的最大数据条数
     */
    private static final int MAX_NOTIFY_SIZE = 500;

    /**
     * producer的线程池名称
     */
    private static final String ANLY_PRODUCER_THREADPOOL = "Anly-Inv-Producer-ThreadPool";

    /**
     * Shared by every send. It stays null if all creation attempts in initProducer fail.
     */
    private IProducer<String, String> producer;

    /**
     * Created lazily on the first send and then reused for every later send.
     */
    private volatile ExecutorService executor;

    /**
     * Enum constructors run once, when INSTANCE is first touched, so that first access blocks
     * while initProducer retries.
     */
    MsgProducer() {
        initProducer();
    }

    /**
     * <p>topic创建producer</p>
     */
    public void initProducer() {
        Map<String, Object> configs = new HashMap<>();
        configs.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        configs.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        configs.put("buffer.memory", BUFFER_MEMORY);
        // In Kafka, "-1" is equivalent to "all": the leader waits until all in-sync replicas have
        // the record before acknowledging.
        configs.put("acks", ACKS);
        configs.put("retries", RETRIES_TIMES);

        //kafka生成producer
        producer = ProducerFactory.getInstance().getProducer(configs);
        if (producer == null) {
            // Makes up to three more attempts, each after a 3000 ms pause, so the wait is at most
            // about 9 seconds. An interrupted sleep is only logged, and the next attempt still
            // runs.
            for (int i = 0; i < RETRIES_TIMES && producer == null; i++) {
                LOGGER.warn("begin to retry create producer, retry times: {}", i);
                try {
                    TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("Fail to sleep", e);
                }
                producer = ProducerFactory.getInstance().getProducer(configs);
            }
        }

        // Construction still completes with a null producer. This log entry is the only record of
        // the failure.
        if (producer == null) {
            LOGGER.error("create producer error, producer is null");
        }
    }

    /**
     * notifyAnlyInvChange
     *
     * @param resType    资产类型
     * @param datas      数据
     * @param action     动作
     * @param changeTime 变更时间
     */
    public void notifyAnlyInvChange(InvResType resType, List<Map<String, Object>> datas, String action,
                                    long changeTime) {
        // A null or empty list is logged and nothing is sent.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.error("[MsgProducer] resType {}, action {} data list is empty.", resType, action);
            return;
        }

        //过滤空值
        List<Map<String, Object>> sendDatas = datas.stream().filter(MapUtils::isNotEmpty)
                .collect(Collectors.toList());

        //按批拆分，控制每次推送的数据大小
        List<List<Map<String, Object>>> dataList = Lists.partition(sendDatas, MAX_NOTIFY_SIZE);
        // Lists.partition returns consecutive sublists: 1203 non-empty rows give batches of 500,
        // 500 and 203. If every row was an empty map, there are no batches and nothing is sent.
        for (List<Map<String, Object>> data : dataList) {
            MessageMoudle messageMoudle = new MessageMoudle();
            messageMoudle.setAction(action);
            messageMoudle.setResType(resType.getResType());
            messageMoudle.setOwner(resType.getOwner().name());
            messageMoudle.setChangeTime(changeTime);
            messageMoudle.setAllChange(false);
            messageMoudle.setValues(data);

            // Logs only the first row of each batch, passed through CommonUtil.encryptedFiled. A
            // batch from partition is never empty, so get(0) has a row to return.
            LOGGER.info("[MsgProducer] start send msg. resType {}, action {}, data size: {}, data0 {}",
                    resType.getResType(), action, data.size(), JsonUtil.toJson(CommonUtil.encryptedFiled(data.get(0))));

            //发送msg
            sendMsg("NCE_Anly_Inv", messageMoudle);
        }
    }

    /**
     * notify NCE_Anly_Inv_Raw
     *
     * @param taskId   任务ID
     * @param resType  资产类型
     * @param datas    数据
     * @param action   动作
     */
    public void notifyAIInvChange(String taskId, String resType, List<Map<String, Object>> datas, String action) {
        // As in notifyAnlyInvChange, a null or empty list sends nothing.
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.error("[MsgProducer] resType {}, action {} data list is empty.", resType, action);
            return;
        }

        //过滤空值
        List<Map<String, Object>> sendDatas = datas.stream().filter(MapUtils::isNotEmpty).collect(Collectors.toList());

        //按批拆分，控制每次推送的数据大小
        List<List<Map<String, Object>>> dataList = Lists.partition(sendDatas, MAX_NOTIFY_SIZE);
        // Uses the same partitioning: each batch of up to 500 rows becomes one plain map message.
        for (List<Map<String, Object>> data : dataList) {
            Map<String, Object> msgBody = new HashMap<>();
            msgBody.put("action", action);
            // Unlike notifyAnlyInvChange, the change time is not supplied by the caller. It is the
            // current clock time at the moment each batch is built.
            msgBody.put("changeTime", System.currentTimeMillis());
            // The type is prefixed with "AI.": for example, resType "Port" becomes className
            // "AI.Port".
            msgBody.put("className", "AI." + resType);
            msgBody.put("taskID", taskId);
            msgBody.put("objList", data);

            LOGGER.warn("[MsgProducer] start send NCE_Anly_Inv_Raw msg, className {}, action {}, data size {}",
                    resType, action, data.size());

            //发送RAW
            sendMsg("NCE_Anly_Inv_Raw", msgBody);
        }
    }

    /**
     * Callers return as soon as the message is queued. Sends from both notify methods run one at a
     * time, in submission order, on the single producer thread.
     */
    private void sendMsg(String topicName, Object datas) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable ->
                    new Thread(runnable, ANLY_PRODUCER_THREADPOOL));
        }

        executor.execute(() -> doSend(topicName, datas));
    }

    private void doSend(String topicName, Object datas) {
        // JSON serialization happens here on the producer thread, not on the caller's thread.
        IProducerRecord<String, String> oneRecord = ProducerFactory.getInstance().createProducerRecord(topicName,
                JsonUtil.toJson(datas));

        // Shared by the completion callback and by the final log below, so the two measure
        // different spans from the same starting point.
        long startTime = System.currentTimeMillis();
        try {
            /**
             * 因为采用的是异步发送的方式所以要在发送消息的时候 增加回调函数来去监测和验证消息 有没有成功的推送到 kafka集群
             */
            producer.send(oneRecord, new IProducerCallback(oneRecord) {
                @Override
                public void onCompletion(IRecordMetadata iRecordMetadata, Exception exception, IProducerRecord iProducerRecord) {
                    // The callback reports the result for this one record. Its time cost runs from
                    // startTime until completion.
                    if (exception != null) {
                        LOGGER.error("{} kafka send error :{}", Thread.currentThread().getName(), exception);
                    } else {
                        LOGGER.warn("[MsgProducer] topic {} kafka send success, offset {} , partition {}, time cost {}",
                                topicName, iRecordMetadata.offset(), iRecordMetadata.partition(),
                                (System.currentTimeMillis() - startTime));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by send itself are only logged. This code does not retry the
            // record.
            LOGGER.error("kafka send error, exception: {}", e);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        // This cost covers only the call to send, not the acknowledgement reported later in the
        // callback.
        LOGGER.warn("[MsgProducer] topic {} send message finish, cost time {}", topicName, costTime);
    }
}
