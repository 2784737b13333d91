// Part of the stand-in for the platform message-queue SDK (com.huawei.cloudsop.mq): a consumer
// of the in-memory broker. Settings read from its configs: "group.id" (none: a group of its own),
// "max.poll.records" (default 500) and "auto.offset.reset" ("latest" or the default "earliest").
package com.huawei.cloudsop.mq.inmemory;

import com.huawei.cloudsop.mq.api.common.TopicPartition;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRebalanceListener;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;
import com.huawei.cloudsop.mq.api.consumer.OffsetAndMetadata;
import com.huawei.cloudsop.mq.exception.MqException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MemoryConsumer<K, V> implements IConsumer<K, V> {
    private static final int DEFAULT_MAX_POLL_RECORDS = 500;

    private final Broker broker = Broker.getInstance();

    private final String group;

    private final int maxPollRecords;

    private final boolean fromLatest;

    private final Map<String, Long> polledUpTo = new LinkedHashMap<>();

    private volatile List<String> topics = Collections.emptyList();

    private volatile IConsumerRebalanceListener listener;

    private volatile boolean closed;

    public MemoryConsumer(Map<String, Object> configs) {
        Object groupId = configs.get("group.id");
        // With no group.id the stub makes a random group of its own, so commits still work;
        // Kafka's own consumer refuses commits without a group id.
        this.group = groupId == null ? "consumer-" + UUID.randomUUID() : String.valueOf(groupId);
        Object max = configs.get("max.poll.records");
        this.maxPollRecords = max == null ? DEFAULT_MAX_POLL_RECORDS : Math.max(1, Integer.parseInt(String.valueOf(max).trim()));
        // Any value but "latest", or none, starts a new group at the oldest kept record, while
        // Kafka's consumer defaults auto.offset.reset to latest.
        this.fromLatest = "latest".equalsIgnoreCase(String.valueOf(configs.get("auto.offset.reset")));
    }

    @Override
    public void subscribe(Collection<String> topicNames) throws MqException {
        subscribe(topicNames, null);
    }

    @Override
    public void subscribe(Collection<String> topicNames, IConsumerRebalanceListener rebalanceListener)
            throws MqException {
        if (closed) {
            throw new MqException("consumer is closed");
        }
        if (topicNames == null || topicNames.isEmpty() || topicNames.contains(null)) {
            throw new MqException("no topic to subscribe");
        }
        this.topics = new ArrayList<>(topicNames);
        this.listener = rebalanceListener;
        // The listener hears of its assignment right here in subscribe, not during a later poll as
        // with Kafka's consumer.
        if (rebalanceListener != null) {
            rebalanceListener.onPartitionsAssigned(partitions());
        }
    }

    @Override
    public IConsumerRecords<K, V> poll(long timeout) {
        if (closed) {
            throw new IllegalStateException("consumer is closed");
        }
        if (topics.isEmpty()) {
            throw new IllegalStateException("consumer is not subscribed to any topic");
        }
        List<MemoryRecord<?, ?>> taken = broker.poll(topics, group, fromLatest, maxPollRecords, timeout);
        List<IConsumerRecord<K, V>> records = new ArrayList<>(taken.size());
        synchronized (polledUpTo) {
            for (MemoryRecord<?, ?> record : taken) {
                @SuppressWarnings("unchecked")
                IConsumerRecord<K, V> typed = (IConsumerRecord<K, V>) record;
                records.add(typed);
                polledUpTo.put(record.topic(), record.offset() + 1);
            }
        }
        return new Records<>(records);
    }

    @Override
    public void commit() {
        synchronized (polledUpTo) {
            polledUpTo.forEach((topic, offset) -> broker.commit(topic, group, offset));
        }
    }

    @Override
    public void commitSync(Map<TopicPartition, OffsetAndMetadata> offsets) {
        if (offsets == null) {
            return;
        }
        offsets.forEach((partition, offset) -> broker.commit(partition.topic(), group, offset.offset()));
    }

    @Override
    public void seek(TopicPartition partition, long offset) throws MqException {
        // Kafka's consumer throws IllegalStateException for such a seek; this stub throws
        // MqException.
        if (partition == null || !topics.contains(partition.topic())) {
            throw new MqException("partition is not assigned to this consumer: " + partition);
        }
        broker.seek(partition.topic(), group, offset);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        IConsumerRebalanceListener current = listener;
        if (current != null) {
            current.onPartitionsRevoked(partitions());
        }
    }

    private List<TopicPartition> partitions() {
        List<TopicPartition> partitions = new ArrayList<>();
        for (String topic : topics) {
            partitions.add(new TopicPartition(topic, 0));
        }
        return partitions;
    }

    private static final class Records<K, V> implements IConsumerRecords<K, V> {
        private final List<IConsumerRecord<K, V>> records;

        private Records(List<IConsumerRecord<K, V>> records) {
            this.records = Collections.unmodifiableList(records);
        }

        @Override
        public List<IConsumerRecord<K, V>> records() {
            return records;
        }

        @Override
        public int count() {
            return records.size();
        }

        @Override
        public boolean isEmpty() {
            return records.isEmpty();
        }
    }
}
