package com.huawei.cloudsop.anlyidn5gwebsite.model;

import org.apache.kafka.clients.consumer.KafkaConsumer;

/**
 * 限流功能-consumer处理action
 *
 */
public interface FlowControlConsumeAction {
    /**
     * 定义consumer动作
     *
     * @param consumer kafka consumer对象
     */
    void doConsume(KafkaConsumer<String, String> consumer);
}
