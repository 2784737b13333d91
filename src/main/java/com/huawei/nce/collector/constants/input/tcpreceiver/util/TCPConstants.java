package com.huawei.nce.collector.constants.input.tcpreceiver.util;

/**
 * The TCP constants.
 *
 */
public final class TCPConstants {
    /**
     * The constant PARAMS_IP
     */
    public static final String PARAMS_IP = "ip";

    /**
     * The constant PARAMS_PORT
     */
    public static final String PARAMS_PORT = "port";

    /**
     * The constant PACKAGE_COUNT
     */
    public static final String PACKAGE_COUNT = "packageCount";

    /**
     * The constant THROUGHPUT
     */
    public static final String THROUGHPUT = "throughput";

    /**
     * Not instantiable. The ip and port keys are read in TCPReceiver.initialize; the other two
     * name statistics entries.
     */
    private TCPConstants() {
    }
}
