/*
 * Publishes inventory change notifications to Kafka through one producer held by the enum
 * singleton. The producer is built once when INSTANCE is created, with string serializers, acks
 * -1, 3 retries and a 50 MiB buffer, and creation is retried if the factory returns null.
 * notifyScanInvChange cuts records into batches of up to 500 and sends each batch to the raw
 * topic, while notifyEventChange sends the whole list as one message to the event topic. Both pass
 * through sendMsg, which queues a JSON send on a lazily created single worker thread and returns
 * at once, so sends run one after another in submission order.
 */
package com.huawei.nce.anly.collector.run.msg;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerCallback;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

/**
 * kafka生产者客户端
 */
public enum MsgProducer {
    /**
     * The sole instance; its constructor, and with it producer creation including any retry
     * sleeps, runs when the enum class is first initialized.
     */
    INSTANCE;
    /**
     * kafka等待响应，-1总是等待
     */
    private static final String ACKS = "-1";
    /**
     * 重发次数
     */
    private static final int RETRIES_TIMES = 3;
    /**
     * kafka缓冲区，50M
     */
    private static final int BUFFER_MEMORY = 52428800;
    /**
     * kafka一次最多发送条数，500条一发
     */
    private static final int MAX_NOTIFY_SIZE = 500;
    /**
     * kafka生产者线程池名称
     */
    private static final String ANLY_PRODUCER_THREADPOOL = "Anly-Inv-Producer-ThreadPool";
    /**
     * kafka原始发送主题
     */
    private static final String RAW_INV_TOPIC = "NCE_Anly_Inv_Raw";
    /**
     * kafka事件发送主题
     */
    private static final String EVENT_INV_TOPIC = "NCE_Anly_Inv_Event";
    /**
     * kafka生产者重新创建处理睡眠时间
     */
    private static final int SLEEP_TIME = 3000;

    private static final Logger LOGGER = OssLogFactory.getLogger(MsgProducer.class);

    /**
     * Set only in initProducer and stays null if every attempt fails; each later send then throws
     * inside doSend's try block and is only logged.
     */
    private IProducer<String, String> producer;

    /**
     * Created on the first sendMsg call and reused afterwards; because it has one thread, doSend
     * calls never overlap.
     */
    private volatile ExecutorService executor;

    MsgProducer() {
        initProducer();
    }

    private void initProducer() {
        // 枚举实例创建时静态LOGGER尚未初始化，此处单独获取
        Logger logger = OssLogFactory.getLogger(MsgProducer.class);
        Map<String, Object> configs = new HashMap<>();
        configs.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        configs.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        // 将buffer.memory设置为50M
        configs.put("buffer.memory", BUFFER_MEMORY);
        configs.put("acks", ACKS);
        configs.put("retries", RETRIES_TIMES);

        producer = ProducerFactory.getInstance().getProducer(configs);
        // 重试三次
        if (producer == null) {
            // Worked number: one initial attempt plus up to RETRIES_TIMES (3) retries, each after
            // a 3000 ms sleep, gives at most 4 attempts and about 9 s of waiting before
            // construction finishes.
            for (int i = 0; i < RETRIES_TIMES && producer == null; i++) {
                logger.warn("begin to retry create producer, retry times: {}", i);
                try {
                    TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged, and the loop moves on to the next attempt
                    // instead of stopping.
                    logger.error("Fail to sleep", e);
                }
                producer = ProducerFactory.getInstance().getProducer(configs);
            }
        }

        if (producer == null) {
            logger.error("create producer error, producer is null");
        }
    }

    /**
     * 分批发送扫描清单变更消息
     */
    public void notifyScanInvChange(String taskId, String resType, List<Map<String, String>> datas, String action) {
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.error("[MsgProducer] resType {}, action {} data list is empty.", resType, action);
            return;
        }
        // Example: 1200 records become batches of 500, 500 and 200, each sent as its own message
        // with the same taskID and action.
        List<List<Map<String, String>>> dataList = splitListMap(datas);
        for (List<Map<String, String>> data : dataList) {
            Map<String, Object> msgBody = new HashMap<>();
            msgBody.put("action", action);
            msgBody.put("changeTime", System.currentTimeMillis());
            msgBody.put("className", "SCAN." + resType);
            msgBody.put("taskID", taskId);
            msgBody.put("objList", data);
            LOGGER.warn("[MsgProducer] start send msg, className {}, action {}, data size {}, first data: {}",
                    resType, action, data.size(), JsonUtil.toJson(data.get(0)));
            sendMsg(RAW_INV_TOPIC, msgBody);
        }
    }

    /**
     * 发送事件变更消息
     */
    public void notifyEventChange(String eventName, String eventId, List<Map<String, String>> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            LOGGER.error("[MsgProducer] EventName {}, data is empty.", eventName);
            return;
        }
        // Unlike the scan path, the event list is not split, so it goes out as a single message
        // however large it is.
        Map<String, Object> msgBody = new HashMap<>();
        msgBody.put("eventName", eventName);
        msgBody.put("eventId", eventId);
        msgBody.put("changeTime", System.currentTimeMillis());
        msgBody.put("objList", dataList);
        sendMsg(EVENT_INV_TOPIC, msgBody);
    }

    /**
     * 利用单线程线程池，给kafka发送数据，发送后立即返回
     *
     * @param topicName kafka topic
     * @param datas     数据对象
     */
    public void sendMsg(String topicName, Object datas) {
        // 启动线程池，利用单线程任务队列
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(c -> new Thread(c, ANLY_PRODUCER_THREADPOOL));
        }

        // Returns as soon as the task is queued; the delivery result is only logged from the
        // callback and is never reported to the caller.
        executor.execute(() -> doSend(topicName, datas));
    }

    private void doSend(String topicName, Object datas) {
        // The whole message body, including objList, is serialized to one JSON string as the
        // record value.
        IProducerRecord<String, String> oneRecord = ProducerFactory.getInstance().createProducerRecord(topicName,
                JsonUtil.toJson(datas));
        long startTime = System.currentTimeMillis();
        try {
            producer.send(oneRecord, new IProducerCallback<String, String>(oneRecord) {
                @Override
                public void onCompletion(IRecordMetadata iRecordMetadata, Exception e, IProducerRecord iProducerRecord) {
                    // Logs either the error or the offset, the partition and the time from just
                    // before send to completion, which with acks -1 includes waiting for all
                    // in-sync replicas.
                    if (e != null) {
                        LOGGER.error("{} kafka send error :{}", Thread.currentThread().getName(), e);
                    } else {
                        LOGGER.warn("[MsgProducer] topic {} kafka send success, offset {} , partition {}, time cost {}", topicName,
                                iRecordMetadata.offset(), iRecordMetadata.partition(), (System.currentTimeMillis() - startTime));
                    }
                }
            });
        } catch (Exception e) {
            LOGGER.error("kafka send error, exception: {}", e);
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        LOGGER.warn("[MsgProducer] topic {} send message finish, cost time {}", topicName, costTime);
    }

    // 一次发送最大数量
    private List<List<Map<String, String>>> splitListMap(List<Map<String, String>> dataList) {
        List<List<Map<String, String>>> resultList = new ArrayList<>();
        List<Map<String, String>> tempList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            tempList.add(dataList.get(i));
            if ((i + 1) % MAX_NOTIFY_SIZE == 0) {
                resultList.add(tempList);
                tempList = new ArrayList<>();
            } else if ((i + 1) == dataList.size()) {
                resultList.add(tempList);
            }
        }
        return resultList;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        inputStream.defaultReadObject();
    }
}
