// Stand-in for the platform message-queue SDK's send callback (com.huawei.cloudsop.mq): told
// where the in-memory broker stored the record, or why it could not.
package com.huawei.cloudsop.mq.api.producer;

import com.huawei.cloudsop.mq.api.common.IRecordMetadata;

public abstract class IProducerCallback<K, V> {
    /**
     * The record is the one the callback is about; onCompletion gets it again.
     */
    protected IProducerCallback(IProducerRecord<K, V> record) {
    }

    public abstract void onCompletion(IRecordMetadata metadata, Exception exception, IProducerRecord<K, V> record);
}
