// Part of the stand-in for the analytics engine client (com.huawei.cloudsop.odaehelper): a stream
// dataset connection over the in-memory broker of the message-queue stand-in. The topic is the
// dataset name; reads use the connection's consumer settings ("group.id", "max.poll.records").
package com.huawei.cloudsop.odaehelper.api.conn.stream;

import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.exception.MqException;
import com.huawei.cloudsop.mq.inmemory.Broker;
import com.huawei.cloudsop.mq.inmemory.MemoryConsumer;
import com.huawei.cloudsop.mq.inmemory.MemoryRecord;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class MemoryStreamDatasetConn<K, V> implements IStreamDatasetConn<K, V> {
    private final String dataset;

    private final Map<String, Object> configs;

    private MemoryConsumer<K, V> consumer;

    private volatile boolean closed;

    public MemoryStreamDatasetConn(String dataset, Map<String, Object> configs) {
        this.dataset = dataset;
        this.configs = configs == null ? new HashMap<>() : new HashMap<>(configs);
    }

    @Override
    public Future<IEventMetadata> sendEvent(StreamEvent<K, V> event) throws ServerException, DatasetNotFoundException {
        return sendEvent(event, null);
    }

    @Override
    public Future<IEventMetadata> sendEvent(StreamEvent<K, V> event, IStreamCallback<K, V> callback)
            throws ServerException, DatasetNotFoundException {
        checkOpen();
        if (event == null) {
            throw new ServerException("event is null");
        }
        MemoryRecord<K, V> stored = Broker.getInstance().append(dataset, event.getKey(), event.getValue());
        IEventMetadata metadata = new Metadata(stored.partition(), stored.offset());
        if (callback != null) {
            callback.onCompletion(metadata, null, event);
        }
        return CompletableFuture.completedFuture(metadata);
    }

    @Override
    public synchronized List<StreamEvent<K, V>> readEvents(long timeout)
            throws ServerException, DatasetNotFoundException {
        checkOpen();
        if (consumer == null) {
            MemoryConsumer<K, V> created = new MemoryConsumer<>(configs);
            try {
                created.subscribe(Collections.singletonList(dataset));
            } catch (MqException e) {
                throw new ServerException(e.getMessage(), e);
            }
            consumer = created;
        }
        List<StreamEvent<K, V>> events = new ArrayList<>();
        for (IConsumerRecord<K, V> record : consumer.poll(timeout).records()) {
            events.add(new StreamEvent<>(record.key(), record.value()));
        }
        return events;
    }

    @Override
    public synchronized void commit() throws ServerException {
        checkOpen();
        if (consumer != null) {
            consumer.commit();
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
        if (consumer != null) {
            consumer.close();
            consumer = null;
        }
    }

    private void checkOpen() throws ServerException {
        if (closed) {
            throw new ServerException("connection to dataset " + dataset + " is closed");
        }
    }

    private static final class Metadata implements IEventMetadata {
        private final int partition;

        private final long offset;

        private Metadata(int partition, long offset) {
            this.partition = partition;
            this.offset = offset;
        }

        @Override
        public int partition() {
            return partition;
        }

        @Override
        public long offset() {
            return offset;
        }
    }
}
