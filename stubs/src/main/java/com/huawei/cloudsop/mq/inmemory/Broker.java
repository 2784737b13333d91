// Part of the stand-in for the platform message-queue SDK (com.huawei.cloudsop.mq) and for the
// analytics engine's stream datasets (com.huawei.cloudsop.odaehelper): the in-memory broker that
// passes messages between this program's own producers and consumers. One partition per topic;
// the consumers of one group share one read position, so each record goes to one of them; a
// group that has committed nothing starts at the oldest kept record ("auto.offset.reset" =
// "latest" starts at the end instead). Each topic keeps at most the number of records named by
// the setting mq.memory.topic.capacity / MQ_MEMORY_TOPIC_CAPACITY (default 100000); older ones
// are dropped.
package com.huawei.cloudsop.mq.inmemory;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Broker {
    private static final Broker INSTANCE = new Broker();

    private final int capacity = Math.max(1, Integer.parseInt(
        SystemUtil.getSetting("mq.memory.topic.capacity", "MQ_MEMORY_TOPIC_CAPACITY", "100000")));

    private final Map<String, Topic> topics = new HashMap<>();

    private Broker() {
    }

    public static Broker getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the record at the end of its topic and wakes waiting consumers.
     */
    public synchronized <K, V> MemoryRecord<K, V> append(String topic, K key, V value) {
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("topic is empty");
        }
        Topic t = topic(topic);
        MemoryRecord<K, V> stored = MemoryRecord.stored(topic, t.nextOffset++, key, value);
        t.log.add(stored);
        int excess = t.log.size() - capacity;
        if (excess > 0) {
            t.log.subList(0, excess).clear();
            t.baseOffset += excess;
        }
        notifyAll();
        return stored;
    }

    /**
     * Takes up to max records of the given topics from the group's position, waiting up to
     * timeoutMs for the first one, and moves the group's position past them.
     */
    public synchronized List<MemoryRecord<?, ?>> poll(Collection<String> topicNames, String group,
            boolean fromLatest, int max, long timeoutMs) {
        long deadline = System.currentTimeMillis() + Math.max(0L, timeoutMs);
        List<MemoryRecord<?, ?>> result = new ArrayList<>();
        while (true) {
            for (String name : topicNames) {
                if (result.size() >= max) {
                    break;
                }
                Topic t = topic(name);
                long position = position(t, group, fromLatest);
                int from = (int) (position - t.baseOffset);
                int to = Math.min(t.log.size(), from + (max - result.size()));
                if (from < to) {
                    result.addAll(t.log.subList(from, to));
                    t.positions.put(group, t.baseOffset + to);
                }
            }
            long remaining = deadline - System.currentTimeMillis();
            if (!result.isEmpty() || remaining <= 0) {
                return result;
            }
            try {
                wait(remaining);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return result;
            }
        }
    }

    public synchronized void commit(String topic, String group, long offset) {
        topic(topic).committed.put(group, offset);
    }

    public synchronized void seek(String topic, String group, long offset) {
        topic(topic).positions.put(group, offset);
    }

    private long position(Topic t, String group, boolean fromLatest) {
        Long position = t.positions.get(group);
        if (position == null) {
            Long committed = t.committed.get(group);
            position = committed != null ? committed : (fromLatest ? t.nextOffset : t.baseOffset);
        }
        // Records below the oldest kept one were dropped; records past the end do not exist yet.
        position = Math.min(Math.max(position, t.baseOffset), t.nextOffset);
        t.positions.put(group, position);
        return position;
    }

    private Topic topic(String name) {
        return topics.computeIfAbsent(name, n -> new Topic());
    }

    private static final class Topic {
        private final List<MemoryRecord<?, ?>> log = new ArrayList<>();

        private final Map<String, Long> positions = new HashMap<>();

        private final Map<String, Long> committed = new HashMap<>();

        private long baseOffset;

        private long nextOffset;
    }
}
