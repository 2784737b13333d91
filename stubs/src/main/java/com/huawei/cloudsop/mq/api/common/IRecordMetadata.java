// Stand-in for the platform message-queue SDK's send result (com.huawei.cloudsop.mq): where the
// in-memory broker stored a sent record.
package com.huawei.cloudsop.mq.api.common;

public interface IRecordMetadata {
    int partition();

    long offset();
}
