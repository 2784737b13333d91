// Stand-in for the platform message-queue SDK's received record (com.huawei.cloudsop.mq).
package com.huawei.cloudsop.mq.api.consumer;

public interface IConsumerRecord<K, V> {
    String topic();

    int partition();

    long offset();

    K key();

    V value();
}
