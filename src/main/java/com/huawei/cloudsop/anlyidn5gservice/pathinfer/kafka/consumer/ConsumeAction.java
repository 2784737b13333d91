/*
 * Callback that TunnelConsumer runs on a pool thread once for each subscribed consumer;
 * TunnelConsumerStarter implements it.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.consumer;

import com.huawei.cloudsop.mq.api.consumer.IConsumer;

/**
 * Consumer消费数据动作的接口
 *
 */
public interface ConsumeAction {
    void doConsume(IConsumer<String, String> consumer);
}
