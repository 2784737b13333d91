// Stand-in for the platform message-queue SDK's rebalance callback (com.huawei.cloudsop.mq). The
// in-memory consumer calls it when it subscribes (assigned) and when it closes (revoked).
package com.huawei.cloudsop.mq.api.consumer;

import com.huawei.cloudsop.mq.api.common.TopicPartition;

import java.util.Collection;

public interface IConsumerRebalanceListener {
    void onPartitionsRevoked(Collection<TopicPartition> partitions);

    void onPartitionsAssigned(Collection<TopicPartition> partitions);
}
