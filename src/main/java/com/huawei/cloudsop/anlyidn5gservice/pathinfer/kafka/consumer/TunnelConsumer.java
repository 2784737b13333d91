/*
 * Creates several consumers subscribed to one topic and later runs a ConsumeAction for each of
 * them on the shared thread pool. All subscription work, including retries, happens in the
 * constructor, so the caller blocks until it finishes. startConsume then submits one task per
 * consumer that subscribed.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.cloudsop.mq.exception.MqException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Consumer消费者，通过configs配置进行初始化
 *
 */
public class TunnelConsumer {
    /**
     * Pause in milliseconds after each failed subscribe attempt; with 60 attempts, one consumer
     * can wait up to 30 minutes.
     */
    private static final long SUBSCRIBE_DELAY = 30000L;

    private static final long RETRY_TIME = 60L;

    private static final String CONSUMER_THREAD_NAME_PREFIX = "consumer_";

    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelConsumer.class);

    private final List<IConsumer<String, String>> consumerList;

    private final ConsumeAction action;

    private final String threadName;

    /**
     * 具体订阅topic的名称，消费端数量，数据的处理动作等信息
     *
     * @param configs 配置文件
     * @param consumerNum 消费端创建数量
     * @param topic 订阅的topic
     * @param action 数据处理动作
     */
    public TunnelConsumer(Map<String, Object> configs, int consumerNum,
                          String topic, ConsumeAction action) {
        // A negative consumerNum makes this ArrayList constructor throw IllegalArgumentException;
        // zero yields no consumers.
        this.consumerList = new ArrayList<>(consumerNum);
        this.action = action;
        // Without a topic or group.id no consumers are created, so startConsume later submits
        // nothing.
        if (StringUtils.isEmpty(topic) || Objects.isNull(configs.get("group.id"))) {
            this.threadName = StringUtils.EMPTY;
            LOGGER.error("Topic or groupId is null!");
        } else {
            this.threadName = CONSUMER_THREAD_NAME_PREFIX + topic;
            try {
                for (int i = 0; i < consumerNum; i++) {
                    IConsumer<String, String> consumer = ConsumerFactory.getInstance().getConsumer(configs);
                    boolean isSuccess = false;
                    // 订阅topic失败60次后，不再进行处理
                    for (int j = 0; !isSuccess && j < RETRY_TIME; j++) {
                        try {
                            // Set before subscribing so that a call that returns normally ends the
                            // retry loop after one pass; the catch resets it to keep retrying.
                            isSuccess = true;
                            consumer.subscribe(Collections.singletonList(topic));
                        } catch (MqException e) {
                            isSuccess = false;
                            LOGGER.error("failed to subscribe! : {}", e.getMessage());
                            Thread.sleep(SUBSCRIBE_DELAY);
                            continue;
                        }
                        // Reached only after a successful subscribe, so each consumer is added
                        // once; a consumer that fails every attempt is left out.
                        consumerList.add(consumer);
                    }
                }
            } catch (InterruptedException interruptedException) {
                // An interrupt during a retry sleep stops creation of the remaining consumers;
                // those already added are kept.
                LOGGER.error("Thread: {} happens InterruptedException", this.threadName);
            }
        }
    }

    /**
     * 开启消费线程
     */
    public void startConsume() {
        LOGGER.warn("Start consumers! Consumer list has {} elements", consumerList.size());
        if (action == null) {
            LOGGER.error("[Error] No action for consumer, action is null!");
            return;
        }
        for (IConsumer<String, String> consumer : consumerList) {
            LOGGER.warn("Add consumer into thread!");
            PathInferenceThreadPool.getInstance().execute(() -> {
                // Every consumer thread of this object gets the same name: consumer_ followed by
                // the topic.
                Thread.currentThread().setName(this.threadName);
                action.doConsume(consumer);
            });
        }
    }
}
