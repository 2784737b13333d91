// Stand-in for the platform message-queue SDK's poll result (com.huawei.cloudsop.mq).
package com.huawei.cloudsop.mq.api.consumer;

import java.util.List;

public interface IConsumerRecords<K, V> {
    List<IConsumerRecord<K, V>> records();

    int count();

    boolean isEmpty();
}
