/*
 * String keys for an extended-data map. Writer and reader must use the same key text, and
 * INITIAL_DATA is stored under the literal key "data", not its constant name.
 */
package com.huawei.nce.collector.common.constant;

/**
 * ExtendDataMapKey
 */
public final class ExtendDataMapKey {
    public static final String PROTOCOL = "protocol";

    public static final String INITIAL_DATA = "data";

    public static final String CHANNEL_CONTEXT = "channelHandlerContext";

    public static final String STREAM_ID = "streamId";

    public static final String CLIENT_IP = "clientIP";

    public static final String END_STREAM = "endOfStream";

    public static final String CONNECTION_ENCODER = "connectionEncoder";

    /**
     * constructor
     */
    private ExtendDataMapKey() {
    }
}
