// Stand-in for the platform message-queue SDK's consumer factory type (com.huawei.cloudsop.mq).
package com.huawei.cloudsop.mq.api.factory;

import com.huawei.cloudsop.mq.api.consumer.IConsumer;

import java.util.Map;

public abstract class AbstractConsumerFactory {
    /**
     * Creates a consumer from Kafka-style settings; "group.id", "max.poll.records" and
     * "auto.offset.reset" are honoured.
     */
    public abstract <K, V> IConsumer<K, V> getConsumer(Map<String, Object> configs);
}
