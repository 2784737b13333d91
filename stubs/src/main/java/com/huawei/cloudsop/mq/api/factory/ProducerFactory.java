// Stand-in for the platform message-queue SDK's producer factory (com.huawei.cloudsop.mq): its
// producers append to the in-memory broker shared by this program's consumers.
package com.huawei.cloudsop.mq.api.factory;

import com.huawei.cloudsop.mq.api.producer.IProducer;
import com.huawei.cloudsop.mq.api.producer.IProducerRecord;
import com.huawei.cloudsop.mq.inmemory.MemoryProducer;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;

import java.util.Map;

public final class ProducerFactory {
    private static final ProducerFactory INSTANCE = new ProducerFactory();

    private ProducerFactory() {
    }

    public static ProducerFactory getInstance() {
        return INSTANCE;
    }

    public <K, V> IProducer<K, V> getProducer(Map<String, Object> configs) {
        return new MemoryProducer<>();
    }

    public <K, V> IProducerRecord<K, V> createProducerRecord(String topic, V value) {
        return MemoryRecord.outgoing(topic, null, value);
    }
}
