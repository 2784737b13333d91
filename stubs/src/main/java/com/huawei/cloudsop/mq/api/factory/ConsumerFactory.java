// Stand-in for the platform message-queue SDK's consumer factory (com.huawei.cloudsop.mq): its
// consumers read the in-memory broker shared by this program's producers.
package com.huawei.cloudsop.mq.api.factory;

import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.inmemory.MemoryConsumer;

import java.util.Collections;
import java.util.Map;

public final class ConsumerFactory extends AbstractConsumerFactory {
    private static final ConsumerFactory INSTANCE = new ConsumerFactory();

    private ConsumerFactory() {
    }

    public static ConsumerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public <K, V> IConsumer<K, V> getConsumer(Map<String, Object> configs) {
        return new MemoryConsumer<>(configs == null ? Collections.emptyMap() : configs);
    }
}
