package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

/**
 * Data module control proxy. Implement this interface
 * to provide the ability of register listeners for DataReception event.
 */
public interface ReceiverObserverProxy {

    /**
     * addObserver
     *
     * @param ob observer
     */
    void addObserver(DataReceiverObserver ob);

    /**
     * removeObserver
     *
     * @param ob observer
     */
    void removeObserver(DataReceiverObserver ob);
}
