// Stand-in for the platform message-queue SDK's committed-offset value (com.huawei.cloudsop.mq).
package com.huawei.cloudsop.mq.api.consumer;

public final class OffsetAndMetadata {
    private final long offset;

    public OffsetAndMetadata(long offset) {
        this.offset = offset;
    }

    public long offset() {
        return offset;
    }

    @Override
    public String toString() {
        return "OffsetAndMetadata{offset=" + offset + "}";
    }
}
