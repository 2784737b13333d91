// Stand-in for the platform message-queue SDK's producer (com.huawei.cloudsop.mq). The one
// implementation appends to the in-memory broker that this program's own consumers read.
package com.huawei.cloudsop.mq.api.producer;

import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.exception.MqException;

public interface IProducer<K, V> {
    IRecordMetadata send(IProducerRecord<K, V> record) throws MqException;

    IRecordMetadata send(IProducerRecord<K, V> record, IProducerCallback<K, V> callback) throws MqException;
}
