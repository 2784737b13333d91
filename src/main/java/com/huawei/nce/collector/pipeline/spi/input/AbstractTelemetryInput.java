package com.huawei.nce.collector.pipeline.spi.input;

import com.google.protobuf.ByteString;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;

import java.util.List;
import java.util.Map;

/**
 * telemetry collector, gpb protocol get data
 *
 */
public abstract class AbstractTelemetryInput implements ICollectionPlugin {
    public enum TelemetryReceiverTypeEnum {
        /**
         * Each constant carries a separate code, for example ONE_WAY_AUTH_GRPC_SERVER has the code
         * "ONE_WAY_SSL", so look it up by code with getCode and not by name.
         */
        NO_AUTH_GRPC_SERVER("NONE"), ONE_WAY_AUTH_GRPC_SERVER("ONE_WAY_SSL"),
        ROUND_WAY_AUTH_GRPC_SERVER("TWO_WAY_SSL");

        private String code;

        public String getCode() {
            return this.code;
        }

        private TelemetryReceiverTypeEnum(String code) {
            this.code = code;
        }
    }

    public enum SubscriptionTypeEnum {
        NO_SUBSCRIPTION,
        TELEMETRY_STATIC_SUBSCRIPTION
    }

    /**
     * get plugin support config
     *
     * @return plugin support config
     */
    public abstract Map<String, Map<String, Map<String, List<String>>>> getPluginSupport();

    /**
     * getPluginType
     *
     * @return plugin type
     */
    @Override
    public PipelinePluginType getPluginType() {
        // This is not final, unlike the filter's plugin type, so subclasses may override it.
        return PipelinePluginType.INPUT;
    }

    /**
     * get subscription type
     *
     * @return subscription type
     */
    public abstract SubscriptionTypeEnum getSubscriptionType();

    /**
     * get grpc receiver type
     *
     * @return telemetry receiver type
     */
    public abstract TelemetryReceiverTypeEnum getReceiverType();

    /**
     * parse
     *
     * @param msg      msg
     * @param nodeName node name
     * @return parsed records
     */
    public abstract List<Map<String, String>> parse(ByteString msg, String nodeName);

    /**
     * The xpath is resolved from the object type and metric group pair, the same keys the filter
     * uses for its supported sets.
     */
    public abstract String getXpath(String objectType, String metricGroup);
}
