/*
 * Registration contract for DataReceiverObserver callbacks, with the same add and remove
 * signatures as AbstractPushCollectionInput.
 */
package com.huawei.nce.collector.pipeline.spi.input;

/**
 * Data received observer management proxy
 *
 */
public interface DataReceiverObserverMgrProxy {
    void addObserver(DataReceiverObserver dateReceiverObs);

    void removeObserver(DataReceiverObserver dateReceiverObs);
}
