/*
 * Maps a report protocol name, "GRPC" or "UDP", to its stream protocol value and to the matching
 * XML namespace declaration. Any other name is logged and rejected with InvalidParameterException.
 */
package com.huawei.nce.collector.plugin.subscription.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.security.InvalidParameterException;

public final class SubscriptionScriptUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SubscriptionScriptUtil.class);

    private SubscriptionScriptUtil() {

    }

    /**
     * The match is case-sensitive, so "grpc" is rejected, and a null name throws
     * NullPointerException from the string switch. The NETCONF form is a prefixed identity, while
     * the other form is the bare name.
     */
    public static String getProtocol(boolean isNetConf, String reportProtocolType) {
        switch (reportProtocolType) {
            case "GRPC":
                return isNetConf ? "oc-telemetry-types:STREAM_GRPC" : "GRPC";
            case "UDP":
                return isNetConf ? "hw-telemetry-ext:STREAM_UDP" : "UDP";
            default:
                LOGGER.info("no need to subscribe for report protocol: {}", reportProtocolType);
                throw new InvalidParameterException("invalid service type");
        }
    }

    /**
     * Returns a prefix="URI" declaration without the xmlns: part. Its prefix is the one
     * getProtocol puts on the NETCONF value, so UDP gives hw-telemetry-ext in both.
     */
    public static String getXmlns(String reportProtocolType) {
        switch (reportProtocolType) {
            case "GRPC":
                return "oc-telemetry-types=\"http://openconfig.net/yang/telemetry-types\"";
            case "UDP":
                return "hw-telemetry-ext=\"urn:huawei:yang:huawei-openconfig-telemetry-ext\"";
            default:
                LOGGER.info("no need to subscribe for report protocol: {}", reportProtocolType);
                throw new InvalidParameterException("invalid service type");
        }
    }
}
