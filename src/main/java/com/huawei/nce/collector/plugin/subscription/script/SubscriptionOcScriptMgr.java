/*
 * Builds telemetry XML payloads from a SubscriptionConfig by filling named placeholders in a
 * CollectConfigScript's templates through XmlContentBuild. buildSubscriptionXml fills the create
 * template with a fixed gRPC protocol, the NE's own IP as source address, and XML fragments for
 * the sensor group and sensor profile. buildUnSubscriptionXml fills either the delete-sensor-path
 * template or the delete-without-destination-group template. The class holds no mutable state, and
 * its single instance is created when the class loads.
 */
package com.huawei.nce.collector.plugin.subscription.script;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.netconf.xmldef.XmlContentBuild;
import com.huawei.nce.collector.plugin.subscription.model.SubscriptionConfig;
import com.huawei.nce.collector.plugin.subscription.script.model.CollectConfigScript;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SubscriptionOcScriptMgr {
    /**
     * Created eagerly at class load; with no other state, one shared instance serves all callers.
     */
    private static final SubscriptionOcScriptMgr INSTANCE = new SubscriptionOcScriptMgr();

    private SubscriptionOcScriptMgr() {
    }

    public static SubscriptionOcScriptMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike ProductConfigMgr, the address comes from the config's destination ip, and the profile
     * also carries the heartbeat and suppress-redundant settings.
     */
    public String buildSubscriptionXml(final CollectConfigScript collectConfigScript, final NeBaseInfo neBaseInfo,
        final SubscriptionConfig subscriptionConfig, final String reportProtocol) {
        final Map<String, String> scriptParam = new HashMap<>();
        // This sensorGroup entry is replaced further down by the built fragment, so the template
        // receives the fragment, not the bare name.
        scriptParam.put("sensorGroup", subscriptionConfig.getSensorGroupName());
        scriptParam.put("destinationGroup", subscriptionConfig.getDestinationName());
        scriptParam.put("address", subscriptionConfig.getDestinationIp());
        scriptParam.put("port", String.valueOf(subscriptionConfig.getDestinationPort()));
        scriptParam.put("subscription", subscriptionConfig.getSubscriptionName());
        scriptParam.put("protocol", "oc-telemetry-types:STREAM_GRPC");
        scriptParam.put("xmlns", "oc-telemetry-types=\"http://openconfig.net/yang/telemetry-types\"");
        // The NE's own IP fills the local-source-address placeholder.
        scriptParam.put("local-source-address", neBaseInfo.getIp());
        final String sensorGroup = subscriptionConfig.getSensorGroupName();
        scriptParam.put("sensorGroup", buildSensorGroup(sensorGroup, subscriptionConfig.getSensorPaths()));
        scriptParam.put("sensor-profiles", buildSensorProfiles(sensorGroup, subscriptionConfig));
        final String xmlContentTemplate = collectConfigScript.getCreate();
        return XmlContentBuild.replaceContent(xmlContentTemplate, scriptParam);
    }

    public String buildUnSubscriptionXml(final CollectConfigScript customScript,
        final SubscriptionConfig subscriptionConfig, boolean unsubscribeByXpath) {
        // True deletes the listed sensor paths through the delete-sensor-path template. False
        // fills the getDeleteWithoutDestGroup template with the subscription, group and
        // destination values.
        return unsubscribeByXpath
            ? buildTelemetryUnsubscribeXpathXml(subscriptionConfig, customScript)
            : buildTelemetryUnsubscribeXml(subscriptionConfig, customScript);
    }

    private static String buildSensorGroup(final String sensorGroup, final List<String> xpaths) {
        final StringBuilder sensorGroupContent = new StringBuilder();
        // Copying into a HashSet drops duplicate paths but loses list order, so [a, b, a] yields
        // two sensor-path elements in an unspecified order.
        final Set<String> paths = new HashSet<>(xpaths);
        sensorGroupContent.append("<sensor-group-id>").append(sensorGroup)
            .append("</sensor-group-id><config><sensor-group-id>").append(sensorGroup)
            .append("</sensor-group-id></config><sensor-paths>");
        paths.forEach(xpath -> sensorGroupContent.append("<sensor-path><path>").append(xpath)
            .append("</path><config><path>").append(xpath).append("</path></config></sensor-path>"));
        sensorGroupContent.append("</sensor-paths>");
        return sensorGroupContent.toString();
    }

    private static String buildSensorProfiles(final String sensorGroup, final SubscriptionConfig subscriptionConfig) {
        final StringBuilder sensorProfilesContent = new StringBuilder();
        // A null heartbeat or suppress-redundant value is appended as the text null, because
        // StringBuilder writes null objects that way.
        sensorProfilesContent.append("<sensor-profile><sensor-group>").append(sensorGroup)
            .append("</sensor-group><config><sensor-group>").append(sensorGroup)
            .append("</sensor-group><sample-interval>").append(subscriptionConfig.getSampleInterval())
            .append("</sample-interval><heartbeat-interval>").append(subscriptionConfig.getHeartbeatInterval())
            .append("</heartbeat-interval><suppress-redundant>").append(subscriptionConfig.getSuppressRedundant())
            .append("</suppress-redundant></config></sensor-profile>");
        return sensorProfilesContent.toString();
    }

    private String buildTelemetryUnsubscribeXml(final SubscriptionConfig config,
        final CollectConfigScript netConfScript) {
        // Capacity hint for the five entries put below.
        final int neMapSize = 5;
        final Map<String, String> neMap = new HashMap<>(neMapSize);
        neMap.put("subscription", config.getSubscriptionName());
        neMap.put("sensorGroup", config.getSensorGroupName());
        neMap.put("address", config.getDestinationIp());
        neMap.put("port", String.valueOf(config.getDestinationPort()));
        neMap.put("destinationGroup", config.getDestinationName());
        // The result is trimmed so that whitespace around the template text does not reach the
        // payload.
        return XmlContentBuild.replaceContent(netConfScript.getDeleteWithoutDestGroup(), neMap).trim();
    }

    private String buildTelemetryUnsubscribeXpathXml(final SubscriptionConfig config,
        final CollectConfigScript script) {
        // The list must be non-null; an empty list gives an empty sensorPaths value.
        final List<String> sensorPaths = config.getSensorPaths();
        final StringBuilder sensorPathsContent = new StringBuilder();
        // Each path fills the per-path snippet by literal replacement of {sensorPaths}. The filled
        // snippets are concatenated and passed to the delete template as one value, so two paths
        // give two snippets back to back.
        sensorPaths.forEach(xpath ->
            sensorPathsContent.append(script.getSensorPath().replace("{sensorPaths}", xpath)));
        final int neMapSize = 2;
        final Map<String, String> neMap = new HashMap<>(neMapSize);
        neMap.put("sensorPaths", sensorPathsContent.toString());
        neMap.put("sensorGroup", config.getSensorGroupName());
        return XmlContentBuild.replaceContent(script.getDeleteSensorPath(), neMap).trim();
    }
}
