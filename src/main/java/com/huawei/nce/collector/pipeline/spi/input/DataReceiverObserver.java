/*
 * Callback handed a byte payload together with an ip, a port and a params map.
 */
package com.huawei.nce.collector.pipeline.spi.input;

import java.util.Map;

/**
 * Receive data observer
 *
 */
public interface DataReceiverObserver {
    void receiveData(String ip, int port, byte[] data, Map<String, Object> params);
}
