// Stand-in for the platform message-queue SDK's outgoing record (com.huawei.cloudsop.mq).
package com.huawei.cloudsop.mq.api.producer;

public interface IProducerRecord<K, V> {
    String topic();

    K key();

    V value();
}
