/*
 * Shared string constants: five keys read from a plugin mapping and one error message. The private
 * constructor keeps the class from being instantiated.
 */
package com.huawei.nce.collector.plugin.subscription.model;

public final class SubscriptionConstants {
    /**
     * sensorPath
     */
    public static final String PLUGIN_MAPPING_SENSORPATH = "sensorPath";

    /**
     * opmObject
     */
    public static final String PLUGIN_MAPPING_OPM = "opmObject";

    /**
     * opmMetricgroup
     */
    public static final String PLUGIN_MAPPING_METRICGROUP = "opmMetricgroup";

    /**
     * subscriptionMode
     */
    public static final String PLUGIN_MAPPING_MODE = "subscriptionMode";

    /**
     * subscriptionPeriod
     */
    public static final String PLUGIN_MAPPING_PERIOD = "subscriptionPeriod";

    /**
     * Fixed message text for a failed connection to the connector service.
     */
    public static final String CONNECTOR_SERVICE_ERROR = "connector service connected error";

    private SubscriptionConstants() {

    }
}
