package com.huawei.nce.collector.pipeline.model;

import java.util.Map;

/**
 * ReceivedData class.
 *
 */
public class ReceivedData {
    private final byte[] data;
    private final Map<String, Object> extendData;

    /**
     * ReceivedData public constructor.
     *
     * @param data       data: the received data raw format.
     * @param extendData extend data
     */
    public ReceivedData(byte[] data, Map<String, Object> extendData) {
        // The bytes are cloned on entry and on every get, so no caller can alter the stored copy.
        // A null data throws NullPointerException here.
        this.data = data.clone();
        // Kept by reference, unlike data.
        this.extendData = extendData;
    }

    /**
     * getter
     *
     * @return byte[].
     */
    public byte[] getData() {
        return this.data.clone();
    }

    /**
     * getter
     *
     * @return Map<String, Object>.
     */
    public Map<String, Object> getExtendData() {
        return this.extendData;
    }
}
