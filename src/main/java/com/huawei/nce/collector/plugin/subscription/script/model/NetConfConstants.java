/*
 * Keys of the parameter maps handed to the template renderer; each key has to match the
 * placeholder name used in the script templates.
 */
package com.huawei.nce.collector.plugin.subscription.script.model;

/**
 * Netconf中常量
 */
public final class NetConfConstants {
    public static final String ADDRESS_PARAMS = "address";

    public static final String PORT_PARAMS = "port";

    public static final String ROLLINTERVAL = "interval";

    public static final String PROTOCOL = "protocol";

    public static final String XMLNS = "xmlns";

    /**
     * Filled with either the mapped or the unmapped config IP when a subscription is created.
     */
    public static final String LOCALADDRESS = "local-source-address";

    public static final String PROTOCOL_UDP = "UDP";

    public static final String PROTOCOL_GRPC = "GRPC";

    public static final String ORIGIN_ADDRESS = "originAddress";

    public static final String VPN_INSTANCE_NAME = "vpnInstanceName";

    /**
     * Apart from being a map key, its length of 16 is part of the unsubscribe name-length
     * threshold.
     */
    public static final String DESTINATIONGROUP = "destinationGroup";

    public static final String SENSORGROUP = "sensorGroup";

    public static final String SENSORPATHS = "sensorPaths";

    public static final String SUBSCRIPTION = "subscription";

    public static final String SENSORPROFILES = "sensor-profiles";

    public static final String COMMAND_SENSOR_GROUP_NAME = "sensorGroupName";

    private NetConfConstants() {

    }
}
