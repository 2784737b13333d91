package com.huawei.nce.collector.constants.input.tcpreceiver.connection;

/**
 * TCP long connection constant
 *
 */
public final class TCPLongConnectionConstant {
    /**
     * head data
     */
    public static final int HEAD_DATA = 0x76;

    /**
     * Not instantiable; it only holds the frame header value.
     */
    private TCPLongConnectionConstant() {

    }

}
