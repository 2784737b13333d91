/*
 * Loads a JSON description of supported devices, versions and metric oid mappings, then picks the
 * mapping that fits the current collection context and wraps it in a JsonSnmpCommandModel. The
 * constructor parses the outer DeviceCollectionMapping, then the adapt info that it holds as a
 * JSON string, and fills that adapt info's support map; getSupport exposes the adapt info.
 * enterContext must run before prepareSendingCommand, because matching reads the type, version,
 * resource type and metric group that enterContext stores. start, stop and exitContext only log.
 */
package com.huawei.nce.collector.plugin.impl;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.plugin.api.CollectionAbilitySupport;
import com.huawei.nce.collector.plugin.api.CollectionContext;
import com.huawei.nce.collector.plugin.api.CommandModel;
import com.huawei.nce.collector.plugin.model.DeviceCollectionMapping;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice;
import com.huawei.nce.collector.plugin.model.PluginAdaptInfo.SupportedDevice.VersionMapping;
import com.huawei.nce.collector.plugin.spi.PullCommandPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Json Snmp Collection Plugin
 *
 */
public class JsonSnmpPlugin implements PullCommandPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger(JsonSnmpCommandModel.class);
    // common type and version match all devices
    private static final String COMMON_NE_TYPE = "COMMON";
    private static final String COMMON_NE_VERSION = "COMMON";
    /**
     * Not reassigned after construction, and shared by reference with copies made through the copy
     * constructor.
     */
    private final DeviceCollectionMapping deviceCollectionMapping;

    // context parameters
    private String neType;
    private String neVersion;
    private String resType;
    private String metricGroupId;

    /**
     * Constructor
     *
     * @param jsonFileInputStream json input stream data
     * @throws IOException thrown when reading json string failed
     */
    public JsonSnmpPlugin(InputStream jsonFileInputStream) throws IOException {
        Objects.requireNonNull(jsonFileInputStream);
        // With the \Z delimiter, next() returns the whole stream as one token; an empty stream
        // throws NoSuchElementException.
        String jsonStr = new Scanner(jsonFileInputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
        deviceCollectionMapping = JsonUtil.unMarshal(jsonStr, DeviceCollectionMapping.class);
        // The adapt info arrives as a JSON string nested inside the outer document, so it needs a
        // second unmarshal.
        deviceCollectionMapping.setAdaptInfo(
                JsonUtil.unMarshal(deviceCollectionMapping.getAdaptInfoString(), PluginAdaptInfo.class));
        // fill support map for judging if plugin support querying type, device type and software version
        deviceCollectionMapping.getAdaptInfo().fillSupportMap();
    }

    /**
     * Copy constructor sharing the device collection mapping
     *
     * @param jsonSnmpPlugin the plugin to copy the device collection mapping from
     */
    public JsonSnmpPlugin(JsonSnmpPlugin jsonSnmpPlugin) {
        // Only the mapping is shared; the copy's context fields start null, so enterContext must
        // be called on the copy as well.
        this.deviceCollectionMapping = jsonSnmpPlugin.getDeviceCollectionMapping();
    }

    @Override
    public void enterContext(CollectionContext context) {
        neType = context.getNeType();
        // Lowercased so that the prefix match in prepareSendingCommand, which lowercases the
        // supported version too, ignores case; a null version throws here.
        neVersion = context.getNeVersion().toLowerCase(Locale.ENGLISH);
        metricGroupId = context.getMetricGroup();
        // The vendor takes no part in matching and is only logged.
        String vendor = context.getVendor();
        resType = context.getResType();
        LOGGER.info("Context entered with vendor:{}, neType:{}, neVersion:{}, resType:{}, metricGroup:{}",
                new Object[] { vendor, neType, neVersion, resType, metricGroupId });
    }

    @Override
    public void exitContext() {
        LOGGER.info("Context exit...");
    }

    @Override
    public CommandModel prepareSendingCommand() {
        List<SupportedDevice> devices = deviceCollectionMapping.getAdaptInfo().getDevices();
        VersionMapping matchedVersionMapping = null;
        // find supported device and the related version
        for (SupportedDevice device : devices) {
            if (matchedVersionMapping != null) {
                break;
            }
            String neTypeSupported = device.getNeType();
            if (!neTypeSupported.equalsIgnoreCase(COMMON_NE_TYPE) && !neTypeSupported.equalsIgnoreCase(neType)) {
                continue;
            }

            for (VersionMapping versionMapping : device.getVersionMappings()) {
                String supportedVersion = versionMapping.getVersion().toLowerCase(Locale.ENGLISH);
                // Versions match by prefix, so supported "v200r019" accepts context version
                // "v200r019c10", and COMMON accepts any version.
                if (!supportedVersion.equalsIgnoreCase(COMMON_NE_VERSION) && !neVersion.startsWith(supportedVersion)) {
                    continue;
                }
                // Resource type and metric group must both match, ignoring case, or the next
                // version mapping is tried.
                if (!versionMapping.getVersionCommandModel().getObjectType().equalsIgnoreCase(resType)
                        || !versionMapping.getVersionCommandModel().getMetricGroupName()
                        .equalsIgnoreCase(metricGroupId)) {
                    continue;
                }
                matchedVersionMapping = versionMapping;
                break;
            }
        }
        if (matchedVersionMapping == null) {
            LOGGER.error(
                    "plugin:{}-{} not matched", deviceCollectionMapping.getPluginId(),
                    deviceCollectionMapping.getPluginName());
            // Callers get null when no combination of device, version, resource type and metric
            // group fits.
            return null;
        }
        // A new model is built on each call, so each collection starts its own command walk and
        // its own cache.
        return new JsonSnmpCommandModel(matchedVersionMapping.getVersionCommandModel());
    }

    @Override
    public void start() {
        LOGGER.info("Json Snmp Plugin starts...");
    }

    @Override
    public void stop() {
        LOGGER.info("Json Snmp Plugin stops...");
    }

    @Override
    public CollectionAbilitySupport getSupport() {
        // The adapt info is returned as the CollectionAbilitySupport that answers type and version
        // queries.
        return deviceCollectionMapping.getAdaptInfo();
    }

    public DeviceCollectionMapping getDeviceCollectionMapping() {
        return deviceCollectionMapping;
    }
}
