/*
 * Reads the product configuration and the telemetry script definitions from XML under the
 * service's conf directory, once, and turns a SubscriptionConfig into the named parameters that a
 * create script fills in. The private constructor reads product_config.xml, indexes the
 * config_script directory by model type and then protocol, and keeps the open_config_script
 * directory as a separate list. All of this happens on the first getInstance call. Callers look up
 * a script by model type and protocol, then pass it to one of the two buildBaseScriptParam
 * methods. Their fragments are XML when the script lists NETCONF and CLI lines otherwise.
 */
package com.huawei.nce.collector.plugin.subscription.script;

import com.huawei.nce.collector.common.model.CollectServiceTypeEnum;
import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.plugin.subscription.model.SubscriptionConfig;
import com.huawei.nce.collector.plugin.subscription.script.model.CollectConfigScript;
import com.huawei.nce.collector.plugin.subscription.script.model.ConfigNetworkTypeEnum;
import com.huawei.nce.collector.plugin.subscription.script.model.ProductConfig;
import com.huawei.nce.collector.plugin.subscription.util.SubscriptionScriptUtil;

import java.io.File;
import java.security.InvalidParameterException;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public final class ProductConfigMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ProductConfigMgr.class);

    /**
     * The full path of product_config.xml, fixed in the static block from the service app root.
     */
    private static final String PRODUCT_CONFIG_XML_PATH;

    private static final String CONFIG_SCRIPT_XML_DIR;

    private static final String CONFIG_CUSTOM_SCRIPT_XML_DIR;

    /**
     * The line ending appended after each CLI line in the non-NETCONF sensor-group output.
     */
    private static final String CMD_N_R = "\r\n";

    static {
        // Runs once when the class loads, before the singleton is built, so the three paths stay
        // fixed for the class's life. For example, an app root of /opt/app with a / separator
        // gives /opt/app/conf/config_script as the script directory.
        final String configDir =
            EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf" + File.separator;
        PRODUCT_CONFIG_XML_PATH = configDir + "product_config" + File.separator + "product_config.xml";
        CONFIG_SCRIPT_XML_DIR = configDir + "config_script";
        CONFIG_CUSTOM_SCRIPT_XML_DIR = configDir + "open_config_script";
    }

    private final ProductConfig productConfig;

    /**
     * Maps model type to protocol to script. A script is stored under every protocol it lists, so
     * the same object can appear several times in one inner map.
     */
    private final Map<EnumModelType, Map<EnumProtocol, CollectConfigScript>> configScriptCache;

    /**
     * Scripts from the custom directory, kept apart from the cache; the only reader is
     * getCustomScript, which returns the first one.
     */
    private final List<CollectConfigScript> ocScript;

    private ProductConfigMgr() {
        // Each path is NFKC-normalized before use, so compatibility characters in the app root are
        // folded to their canonical forms before the files are read.
        final String productConfigPath = Normalizer.normalize(PRODUCT_CONFIG_XML_PATH, Normalizer.Form.NFKC);
        this.productConfig = XmlUtil.readXml(ProductConfig.class, productConfigPath);
        final String configScriptDir = Normalizer.normalize(CONFIG_SCRIPT_XML_DIR, Normalizer.Form.NFKC);
        final List<CollectConfigScript> scripts = XmlUtil.loadXml(CollectConfigScript.class, configScriptDir);
        final String customScriptDir = Normalizer.normalize(CONFIG_CUSTOM_SCRIPT_XML_DIR, Normalizer.Form.NFKC);
        this.ocScript = XmlUtil.loadXml(CollectConfigScript.class, customScriptDir);
        // Sized by the number of scripts, which is the upper bound on distinct model types.
        this.configScriptCache = new HashMap<>(scripts.size());
        for (CollectConfigScript script : scripts) {
            final EnumModelType modelType = script.getModelType();
            final List<EnumProtocol> protocols = script.getProtocols();
            // Reuses the inner map for a model type already seen, or creates a new one. The put
            // runs inside orElseGet, so a new map is registered before it is filled.
            final Map<EnumProtocol, CollectConfigScript> scriptMap = Optional.ofNullable(
                configScriptCache.get(modelType)).orElseGet(() -> {
                    final Map<EnumProtocol, CollectConfigScript> map = new HashMap<>(1);
                    this.configScriptCache.put(modelType, map);
                    return map;
                });
            // A later script with the same model type and protocol replaces the earlier one, so
            // which one wins depends on the order in which loadXml returns them.
            protocols.forEach(protocol -> scriptMap.put(protocol, script));
        }
    }

    /**
     * The Singleton holder class is initialized only on the first call, so the XML is read lazily
     * and only once. The JVM's class-initialization rules keep concurrent first calls from
     * building two instances.
     */
    public static ProductConfigMgr getInstance() {
        return ProductConfigMgr.Singleton.INSTANCE;
    }

    /**
     * Returns null when no loaded script declared this model type, so callers must check the
     * result before looking up a protocol.
     */
    public Map<EnumProtocol, CollectConfigScript> getProtocolScriptMap(EnumModelType modelType) {
        return configScriptCache.get(modelType);
    }

    /**
     * Requires at least one script in the custom directory; with none, get(0) throws
     * IndexOutOfBoundsException.
     */
    public CollectConfigScript getCustomScript() {
        return ocScript.get(0);
    }

    /**
     * Maps the product type to a configured name and converts it with valueOf. That throws
     * IllegalArgumentException when the name is not a ConfigNetworkTypeEnum constant, and
     * NullPointerException when the name is null.
     */
    public ConfigNetworkTypeEnum getConfigNetworkType(String productType) {
        return ConfigNetworkTypeEnum.valueOf(productConfig.getNetwork().getTypeInConfigItem(productType));
    }

    /**
     * Same lookup as getConfigNetworkType, on the script-protocol section; the configured name
     * must exactly match an EnumProtocol constant.
     */
    public EnumProtocol getScriptProtocolType(final String productType) {
        return EnumProtocol.valueOf(productConfig.getScriptProtocol().getTypeInConfigItem(productType));
    }

    /**
     * Fills the common keys: address, port, interval, destinationGroup, subscription, sensorGroup,
     * sensorGroupName and sensor-profiles. The address comes from the dataUploadIp argument, not
     * from the config; for example, port 10001 with interval 30 gives port "10001" and interval
     * "30".
     */
    public Map<String, String> buildBaseScriptParam4Create(final CollectConfigScript script, final String dataUploadIp,
        final SubscriptionConfig config, final String reportProtocol) {
        final Map<String, String> scriptParam = new HashMap<>();
        final String collectInterval = String.valueOf(config.getSampleInterval());
        scriptParam.put("address", dataUploadIp);
        scriptParam.put("port", String.valueOf(config.getDestinationPort()));
        scriptParam.put("interval", collectInterval);
        scriptParam.put("destinationGroup", config.getDestinationName());
        scriptParam.put("subscription", config.getSubscriptionName());
        final String sensorGroup = config.getSensorGroupName();
        scriptParam.put("sensorGroup", buildSensorGroup(script, sensorGroup, config.getSensorPaths()));
        // sensorGroup already holds the built fragment, so the bare name is kept separately under
        // sensorGroupName.
        scriptParam.put("sensorGroupName", sensorGroup);
        scriptParam.put("sensor-profiles", buildSensorProfiles(script, sensorGroup, collectInterval));
        // With a null or empty report protocol, the map is returned without protocol or xmlns
        // entries.
        if (StringUtils.isEmpty(reportProtocol)) {
            return scriptParam;
        }
        // The protocol text depends on whether the script lists NETCONF, while xmlns depends only
        // on the report protocol.
        scriptParam.put("protocol", SubscriptionScriptUtil.getProtocol(
            script.getProtocols().contains(EnumProtocol.NETCONF), reportProtocol));
        scriptParam.put("xmlns", SubscriptionScriptUtil.getXmlns(reportProtocol));
        return scriptParam;
    }

    /**
     * Builds the same common keys as buildBaseScriptParam4Create, but takes protocol and xmlns
     * from the collect service type instead of a report protocol string.
     */
    public Map<String, String> buildBaseScriptParam4CmNetCreate(final CollectConfigScript script,
        final String dataUploadIp, final SubscriptionConfig config, final CollectServiceTypeEnum serviceType) {
        final Map<String, String> scriptParam = new HashMap<>();
        final String collectInterval = String.valueOf(config.getSampleInterval());
        scriptParam.put("address", dataUploadIp);
        scriptParam.put("port", String.valueOf(config.getDestinationPort()));
        scriptParam.put("interval", collectInterval);
        scriptParam.put("destinationGroup", config.getDestinationName());
        scriptParam.put("subscription", config.getSubscriptionName());
        final String sensorGroup = config.getSensorGroupName();
        scriptParam.put("sensorGroup", buildSensorGroup(script, sensorGroup, config.getSensorPaths()));
        scriptParam.put("sensorGroupName", sensorGroup);
        scriptParam.put("sensor-profiles", buildSensorProfiles(script, sensorGroup, collectInterval));
        boolean isNetConf = script.getProtocols().contains(EnumProtocol.NETCONF);
        // A null serviceType makes this switch throw NullPointerException before any case is
        // chosen.
        switch (serviceType) {
            // TCP adds neither protocol nor xmlns, so the result holds only the common keys.
            case TCP_TELEMETRY: {
                break;
            }
            // UDP and gRPC each set a protocol value in the script's own form: a prefixed identity
            // for NETCONF scripts, or the bare word UDP or GRPC otherwise. Each also sets the
            // xmlns entry that declares that prefix.
            case UDP_TELEMETRY: {
                scriptParam.put("protocol", isNetConf ? "hw-telemetry-ext:STREAM_UDP" : "UDP");
                scriptParam.put("xmlns", "hw-telemetry-ext=\"urn:huawei:yang:huawei-openconfig-telemetry-ext\"");
                break;
            }
            case GRPC_TELEMETRY: {
                scriptParam.put("protocol", isNetConf ? "oc-telemetry-types:STREAM_GRPC" : "GRPC");
                scriptParam.put("xmlns", "oc-telemetry-types=\"http://openconfig.net/yang/telemetry-types\"");
                break;
            }
            // Any other service type is logged and rejected with InvalidParameterException, so no
            // partial map is returned.
            default: {
                LOGGER.info("no need to subscribe for service type: {}", serviceType);
                throw new InvalidParameterException("invalid service type");
            }
        }
        return scriptParam;
    }

    /**
     * Builds the sensor-group body in the script's syntax; paths are appended in list order,
     * duplicates included.
     */
    private String buildSensorGroup(final CollectConfigScript script, final String sensorGroup,
        final List<String> xpaths) {
        final StringBuilder sensorGroupContent = new StringBuilder();
        if (script.getProtocols().contains(EnumProtocol.NETCONF)) {
            // The group id and each path are written twice, once as a key element and once inside
            // config; group g1 with path p gives
            // <sensor-group-id>g1</sensor-group-id><config><sensor-group-id>g1</sensor-group-id></config>
            // followed by one sensor-path element for p.
            sensorGroupContent.append("<sensor-group-id>").append(sensorGroup)
                .append("</sensor-group-id><config><sensor-group-id>").append(sensorGroup)
                .append("</sensor-group-id></config><sensor-paths>");
            xpaths.forEach(xpath -> sensorGroupContent.append("<sensor-path><path>").append(xpath)
                .append("</path><config><path>").append(xpath).append("</path></config></sensor-path>"));
            sensorGroupContent.append("</sensor-paths>");
        } else {
            // CLI form: group g1 with paths a and b gives "sensor-group g1\r\nsensor-path
            // a\r\nsensor-path b\r\n".
            sensorGroupContent.append("sensor-group ").append(sensorGroup).append(CMD_N_R);
            xpaths.forEach(xpath -> sensorGroupContent.append("sensor-path ").append(xpath).append(CMD_N_R));
        }
        return sensorGroupContent.toString();
    }

    /**
     * Builds the sensor-profile body that binds the group to the sample interval, which arrives
     * already converted to text.
     */
    private String buildSensorProfiles(final CollectConfigScript script, final String sensorGroup,
        final String collectInterval) {
        final StringBuilder sensorProfilesContent = new StringBuilder();
        if (script.getProtocols().contains(EnumProtocol.NETCONF)) {
            sensorProfilesContent.append("<sensor-profile><sensor-group>").append(sensorGroup)
                .append("</sensor-group><config><sensor-group>").append(sensorGroup)
                .append("</sensor-group><sample-interval>").append(collectInterval)
                .append("</sample-interval></config></sensor-profile>");
        } else {
            // The CLI form is a single line with no trailing line ending, for example
            // "sample-interval 30".
            sensorProfilesContent.append("sample-interval ").append(collectInterval);
        }
        return sensorProfilesContent.toString();
    }

    /**
     * Holder class: its instance is created when the class is first accessed, and getInstance is
     * the only code that accesses it.
     */
    private static final class Singleton {
        private static final ProductConfigMgr INSTANCE = new ProductConfigMgr();
    }
}
