package com.huawei.nce.collector.pipeline.spi.observable;

import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

/**
 * Interface for managing Observable interface implementations
 *
 */
public interface DataReceiverObservable {
    /**
     * Adding observers
     *
     * @param observer observer
     */
    void addObserver(DataReceiverObserver observer);

    /**
     * Removing observers
     *
     * @param observer observer
     */
    void removeObserver(DataReceiverObserver observer);

    /**
     * Notification
     *
     * @param dstIp dstIp
     * @param dstPort dstPort
     * @param buffer buffer
     * @param source source
     */
    void notifyObserver(String dstIp, int dstPort, byte[] buffer, Object source);
}
