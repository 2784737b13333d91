// Part of the stand-in for the platform message-queue SDK (com.huawei.cloudsop.mq): one record of
// the in-memory broker, seen as the outgoing record, the stored record and its metadata.
package com.huawei.cloudsop.mq.inmemory;

import com.huawei.cloudsop.mq.api.common.IRecordMetadata;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;

public final class MemoryRecord<K, V> implements IProducerRecord<K, V>, IConsumerRecord<K, V>, IRecordMetadata {
    private final String topic;

    private final long offset;

    private final K key;

    private final V value;

    private MemoryRecord(String topic, long offset, K key, V value) {
        this.topic = topic;
        this.offset = offset;
        this.key = key;
        this.value = value;
    }

    /**
     * A record not yet stored (offset -1).
     */
    public static <K, V> MemoryRecord<K, V> outgoing(String topic, K key, V value) {
        return new MemoryRecord<>(topic, -1L, key, value);
    }

    static <K, V> MemoryRecord<K, V> stored(String topic, long offset, K key, V value) {
        return new MemoryRecord<>(topic, offset, key, value);
    }

    @Override
    public String topic() {
        return topic;
    }

    @Override
    public int partition() {
        return 0;
    }

    @Override
    public long offset() {
        return offset;
    }

    @Override
    public K key() {
        return key;
    }

    @Override
    public V value() {
        return value;
    }

    @Override
    public String toString() {
        return "MemoryRecord{topic=" + topic + ", offset=" + offset + ", key=" + key + "}";
    }
}
