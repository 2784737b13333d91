// Part of the stand-in for the platform message-queue SDK (com.huawei.cloudsop.mq): a producer
// that appends to the in-memory broker; the callback is told at once where the record went.
package com.huawei.cloudsop.mq.inmemory;

import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerCallback;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.cloudsop.mq.exception.MqException;

public final class MemoryProducer<K, V> implements IProducer<K, V> {
    @Override
    public IRecordMetadata send(IProducerRecord<K, V> record) throws MqException {
        if (record == null) {
            throw new MqException("record is null");
        }
        try {
            return Broker.getInstance().append(record.topic(), record.key(), record.value());
        } catch (IllegalArgumentException e) {
            throw new MqException(e.getMessage(), e);
        }
    }

    @Override
    public IRecordMetadata send(IProducerRecord<K, V> record, IProducerCallback<K, V> callback) throws MqException {
        IRecordMetadata metadata;
        try {
            metadata = send(record);
        } catch (MqException e) {
            if (callback != null) {
                callback.onCompletion(null, e, record);
            }
            return null;
        }
        if (callback != null) {
            callback.onCompletion(metadata, null, record);
        }
        return metadata;
    }
}
