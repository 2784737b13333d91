// Stand-in for the platform message-queue SDK's consumer (com.huawei.cloudsop.mq). The one
// implementation reads from the in-memory broker that this program's own producers write to.
package com.huawei.cloudsop.mq.api.consumer;

import com.huawei.cloudsop.mq.api.common.TopicPartition;
import com.huawei.cloudsop.mq.exception.MqException;

import java.util.Collection;
import java.util.Map;

public interface IConsumer<K, V> {
    void subscribe(Collection<String> topics) throws MqException;

    void subscribe(Collection<String> topics, IConsumerRebalanceListener listener) throws MqException;

    /**
     * Waits up to timeout milliseconds for records of the subscribed topics.
     */
    IConsumerRecords<K, V> poll(long timeout);

    /**
     * Commits the position reached by the last poll.
     */
    void commit();

    void commitSync(Map<TopicPartition, OffsetAndMetadata> offsets);

    void seek(TopicPartition partition, long offset) throws MqException;

    void close();
}
