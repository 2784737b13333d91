/*
 * Builds the command text that creates, updates, removes and queries telemetry subscriptions on a
 * network element by filling per-protocol templates with parameter maps and rendering them through
 * XmlContentBuild. Templates come from SCRIPT_MAP, loaded once from ProductConfigMgr for the YANG
 * model type during class initialization and shared by every call through the single instance.
 * Create and update pick a template variant, may splice in a VPN-aware destinations block, and add
 * the VPN instance name as a parameter. Unsubscribe either deletes a whole subscription or removes
 * only listed sensor paths.
 */
package com.huawei.nce.collector.plugin.subscription.script;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.netconf.xmldef.XmlContentBuild;
import com.huawei.nce.collector.common.util.UuidUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.plugin.subscription.model.SubscriptionConfig;
import com.huawei.nce.collector.plugin.subscription.script.model.CollectConfigScript;
import com.huawei.nce.collector.plugin.subscription.script.model.ConfigNetworkTypeEnum;
import com.huawei.nce.collector.plugin.subscription.script.model.NetConfConstants;
import com.huawei.nce.collector.plugin.subscription.util.LocalSrcAddressMappingUtil;
import com.huawei.nce.collector.plugin.subscription.util.SubscriptionScriptUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网呈数据采集协议脚本（Netconf/Telemetry）模块
 */
public final class SubscriptionScriptMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SubscriptionScriptMgr.class);

    /**
     * Measured once from one generated UUID at class load; added to the length of the
     * "destinationGroup" key, it gives the name-length threshold that decides whether an
     * unsubscribe also deletes the destination group.
     */
    private static final int UUID_LENGTH = UuidUtil.generate().length();

    /**
     * Line terminator appended after each CLI "undo sensor-path" line built for EQX.
     */
    private static final String CMD_N_R = "\r\n";

    /**
     * Eager singleton; the private constructor keeps callers on getInstance, so all of them share
     * SCRIPT_MAP.
     */
    private static final SubscriptionScriptMgr INSTANCE = new SubscriptionScriptMgr();

    /**
     * 获取protocol_xml_map
     */
    private static final Map<EnumProtocol, CollectConfigScript> SCRIPT_MAP = ProductConfigMgr.getInstance()
            .getProtocolScriptMap(EnumModelType.YANG);

    private SubscriptionScriptMgr() {
    }

    public static SubscriptionScriptMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 生成订阅xml命令
     *
     * @param protocol 采集协议
     * @param neBaseInfo 网元模型
     * @param subscriptionConfig 订阅配置
     * @param reportProtocol 上报协议
     * @return 新增订阅xml
     */
    public String buildSubscriptionXml(EnumProtocol protocol, NeBaseInfo neBaseInfo,
            SubscriptionConfig subscriptionConfig, String reportProtocol) {
        LOGGER.info("Start to build subscription xml,ne ip is:{},protocol is:{}", neBaseInfo.getIp(), protocol);
        // The protocol must have an entry in SCRIPT_MAP, because the script is dereferenced below
        // without a null check.
        CollectConfigScript collectConfigScript = SCRIPT_MAP.get(protocol);
        String dataUploadIp = subscriptionConfig.getDestinationIp();

        // 生成基础参数
        Map<String, String> baseScriptParam = ProductConfigMgr.getInstance()
                .buildBaseScriptParam4Create(collectConfigScript, dataUploadIp, subscriptionConfig, reportProtocol);

        // 获得的配置ip, 控制面先尝试使用网元上报ip配置, 只有在网元上报ip没配置的情况使用网元ip
        String productType = neBaseInfo.getProductType();
        // The address the device is configured with is the element's own IP, unless the product
        // type resolves to CONTROL and the element reports local source IPs; only the first of
        // those is used then. MANAGEMENT, or CONTROL with no reported IPs, keeps the element IP.
        List<String> localSrcIps = neBaseInfo.getLocalSrcIps();
        ConfigNetworkTypeEnum networkType = ProductConfigMgr.getInstance().getConfigNetworkType(productType);
        String configIp = neBaseInfo.getIp();
        if (networkType == ConfigNetworkTypeEnum.CONTROL && !CollectionUtil.isEmpty(localSrcIps)) {
            configIp = localSrcIps.get(0);
        }
        LOGGER.info("the param of productType:{} , config ip: {}", productType, configIp);

        // 将生成的local-source-address参数放入映射参数map中
        String xmlContentTemplate;
        // NETCONF sends local-source-address only when the config asks for it, mapping the config
        // IP through LocalSrcAddressMappingUtil, and otherwise uses the template without that
        // element so no parameter is needed. Every other protocol always uses the create template
        // with the unmapped config IP.
        if (EnumProtocol.NETCONF.equals(protocol)) {
            if (subscriptionConfig.isSpecifyLocalSrcIp()) {
                // 使用映射ip
                baseScriptParam
                        .put(NetConfConstants.LOCALADDRESS, LocalSrcAddressMappingUtil.findMappingIp(configIp));
                xmlContentTemplate = collectConfigScript.getCreate();
            } else {
                xmlContentTemplate = collectConfigScript.getCreateWithOutLocalSourceAddress();
            }
        } else {
            baseScriptParam.put(NetConfConstants.LOCALADDRESS, configIp);
            xmlContentTemplate = collectConfigScript.getCreate();
        }
        // EQX and SSH templates are CLI text, so the VPN is appended to the ipv4-address line.
        // Other templates have their XML destinations block swapped for the VPN variant. Either
        // way vpnInstanceName is added afterwards so the new placeholder gets a value.
        if (neBaseInfo.getVpnInstance() != null) {
            if (protocol == EnumProtocol.EQX || protocol == EnumProtocol.SSH) {
                xmlContentTemplate = replaceVpnInstance(xmlContentTemplate);
            } else {
                xmlContentTemplate = replaceVpnDestination(collectConfigScript, xmlContentTemplate);
            }
            baseScriptParam.put(NetConfConstants.VPN_INSTANCE_NAME, neBaseInfo.getVpnInstance());
        }
        LOGGER.info("netconf xml param map:{}", Collections.singletonList(baseScriptParam));
        // The template's placeholders are filled from the parameter map; keys with no matching
        // placeholder have no effect on the text.
        XmlContentBuild xmlContentBuild = new XmlContentBuild(xmlContentTemplate, baseScriptParam);
        return xmlContentBuild.buildXmlString();
    }

    /**
     * String.replace rewrites every occurrence of the literal destination line; a template without
     * that exact text comes back unchanged, leaving vpnInstanceName with no placeholder to fill.
     */
    private String replaceVpnInstance(String xmlContentTemplate) {
        return xmlContentTemplate
                .replace("ipv4-address {address} port {port}",
                        "ipv4-address {address} port {port} vpn-instance {vpnInstanceName}");
    }

    /**
     * Replaces the span from the first "<destinations>" through the first "</destinations>" after
     * it, tags included, with the script's VPN fragment. For "A<destinations>X</destinations>B",
     * startIndex is 1, the closing tag starts at 16, endIndex is 16 + 15 = 31, and the result is
     * "A" + fragment + "B". If the opening tag is absent, startIndex is -1 and substring throws.
     */
    private String replaceVpnDestination(CollectConfigScript collectConfigScript, String xmlContentTemplate) {
        int startIndex = xmlContentTemplate.indexOf("<destinations>");
        int endIndex = xmlContentTemplate.indexOf("</destinations>", startIndex) + "</destinations>".length();
        return xmlContentTemplate.substring(0, startIndex) + collectConfigScript.getDestinationGroupVpn()
                + xmlContentTemplate.substring(endIndex);
    }

    /**
     * 删除订阅命令xml
     *
     * @param protocol xml采集协议
     * @param subscriptionConfig 订阅配置
     * @param unsubscribeByXpath 删除订阅标识
     * @return 取消订阅xml
     */
    public String buildUnSubscriptionXml(EnumProtocol protocol, SubscriptionConfig subscriptionConfig,
            boolean unsubscribeByXpath) {
        // With unsubscribeByXpath set, only the config's sensor paths are removed from its sensor
        // group; otherwise the whole subscription is deleted.
        CollectConfigScript collectConfigScript = SCRIPT_MAP.get(protocol);
        return unsubscribeByXpath ? buildTelemetryUnsubscribeXpathXml(subscriptionConfig, collectConfigScript)
                : buildTelemetryUnsubscribeXml(subscriptionConfig, collectConfigScript);
    }

    /**
     * 构造更新配置命令xml，目前支持更新地址、端口、分组
     *
     * @param protocol xml采集协议
     * @param neBaseInfo 网元模型
     * @param subscriptionConfig 订阅配置
     * @param originIp 原上报ip
     * @return 更新订阅xml
     */
    public String buildUpdateUploadIpXml(EnumProtocol protocol, NeBaseInfo neBaseInfo,
            SubscriptionConfig subscriptionConfig, String originIp) {
        // The update map carries the new address, port and destination group, the previously
        // reported address, and the protocol and xmlns values derived below.
        int baseScriptParamSize = 5;
        Map<String, String> baseScriptParam = new HashMap<>(baseScriptParamSize);
        baseScriptParam.put(NetConfConstants.ADDRESS_PARAMS, subscriptionConfig.getDestinationIp());
        baseScriptParam.put(NetConfConstants.PORT_PARAMS, String.valueOf(subscriptionConfig.getDestinationPort()));
        baseScriptParam.put(NetConfConstants.DESTINATIONGROUP, subscriptionConfig.getDestinationName());
        baseScriptParam.put(NetConfConstants.ORIGIN_ADDRESS, originIp);

        CollectConfigScript collectConfigScript = SCRIPT_MAP.get(protocol);
        // The protocol value depends on whether this script lists NETCONF among its protocols and
        // on the configured report protocol type; xmlns depends only on the report protocol type.
        baseScriptParam.put(NetConfConstants.PROTOCOL, SubscriptionScriptUtil
                .getProtocol(collectConfigScript.getProtocols().contains(EnumProtocol.NETCONF),
                        subscriptionConfig.getReportProtocolType()));
        baseScriptParam.put(NetConfConstants.XMLNS,
                SubscriptionScriptUtil.getXmlns(subscriptionConfig.getReportProtocolType()));
        // Unlike creation, update always uses the XML destinations splice for a VPN, whatever the
        // protocol.
        String xmlContentTemplate = collectConfigScript.getUpdate();
        if (neBaseInfo.getVpnInstance() != null) {
            xmlContentTemplate = replaceVpnDestination(collectConfigScript, xmlContentTemplate);
            baseScriptParam.put(NetConfConstants.VPN_INSTANCE_NAME, neBaseInfo.getVpnInstance());
        }
        XmlContentBuild xmlContentBuild = new XmlContentBuild(xmlContentTemplate, baseScriptParam);
        // Output is trimmed so whitespace around the template body is not sent.
        return xmlContentBuild.buildXmlString().trim();
    }

    /**
     * 根据DESTINATIONGROUP名字删除目的组xml
     *
     * @param destinationGroupName 目的组名
     * @param protocol xml采集协议
     * @return 删除目的组xml
     */
    public String buildDeleteDestinationGroupXml(String destinationGroupName, EnumProtocol protocol) {
        // The group name is the only parameter the delete-destination-group template receives.
        final int neMapSize = 1;
        Map<String, String> neMap = new HashMap<>(neMapSize);
        neMap.put(NetConfConstants.DESTINATIONGROUP, destinationGroupName);
        CollectConfigScript script = SCRIPT_MAP.get(protocol);
        XmlContentBuild xmlContentBuild = new XmlContentBuild(script.getDeleteDestinationGroup(), neMap);
        return xmlContentBuild.buildXmlString().trim();
    }

    /**
     * 获取所有订阅的命令
     *
     * @param protocol xml采集协议
     * @return 查询订阅xml
     */
    public String buildQueryAllSubscriptionXml(EnumProtocol protocol) {
        // Returned as stored apart from trimming; no parameters are substituted.
        CollectConfigScript script = SCRIPT_MAP.get(protocol);
        return script.getGetAll().trim();
    }

    private String buildTelemetryUnsubscribeXml(SubscriptionConfig config, CollectConfigScript netConfScript) {
        int neMapSize = 5;
        Map<String, String> neMap = new HashMap<>(neMapSize);
        neMap.put(NetConfConstants.SUBSCRIPTION, config.getSubscriptionName());
        neMap.put(NetConfConstants.SENSORGROUP, config.getSensorGroupName());
        neMap.put(NetConfConstants.ADDRESS_PARAMS, config.getDestinationIp());
        neMap.put(NetConfConstants.PORT_PARAMS, String.valueOf(config.getDestinationPort()));

        // The key "destinationGroup" is 16 characters, so the threshold is 16 + UUID_LENGTH. For
        // the "telemetry" script, a destination name of that length or shorter takes the template
        // without the destination group. A name one character longer, or any script with another
        // id, takes the full delete template with destinationGroup added to the map.
        XmlContentBuild xmlContentBuild;

        // telemetry脚本中destinationGroup名字不长于"destinationGroup"加一个uuid时，只删除订阅，不删除destinationGroup
        if (("telemetry".equals(netConfScript.getId())) && (config.getDestinationName().length()
                <= NetConfConstants.DESTINATIONGROUP.length() + UUID_LENGTH)) {
            xmlContentBuild = new XmlContentBuild(netConfScript.getDeleteWithoutDestGroup(), neMap);
        } else {
            neMap.put(NetConfConstants.DESTINATIONGROUP, config.getDestinationName());
            xmlContentBuild = new XmlContentBuild(netConfScript.getDelete(), neMap);
        }
        return xmlContentBuild.buildXmlString().trim();
    }

    /**
     * The output format follows only the first protocol the script lists. NETCONF concatenates one
     * copy of the script's sensorPath fragment per path, with "{sensorPaths}" replaced by that
     * path. EQX builds CLI lines: paths [a, b] give "undo sensor-path a\r\nundo sensor-path
     * b\r\n". Any other protocol logs an error and returns an empty string. An empty path list
     * still renders the template, with empty content.
     */
    private String buildTelemetryUnsubscribeXpathXml(SubscriptionConfig config, CollectConfigScript script) {
        List<String> sensorPaths = config.getSensorPaths();
        StringBuilder sensorPathsContent = new StringBuilder();
        EnumProtocol protocol = script.getProtocols().get(0);
        if (EnumProtocol.NETCONF == protocol) {
            sensorPaths.forEach(
                    xpath -> sensorPathsContent.append(script.getSensorPath().replace("{sensorPaths}", xpath)));
        } else if (protocol == EnumProtocol.EQX) {
            sensorPaths.forEach(
                    xpath -> sensorPathsContent.append("undo sensor-path ").append(xpath).append(CMD_N_R));
        } else {
            LOGGER.error("The protocol of {} is not supported", protocol);
            return "";
        }
        int neMapSize = 2;
        Map<String, String> neMap = new HashMap<>(neMapSize);
        // The concatenated per-path content fills the sensorPaths placeholder of the
        // deleteSensorPath template, next to the sensor group name.
        neMap.put(NetConfConstants.SENSORPATHS, sensorPathsContent.toString());
        neMap.put(NetConfConstants.SENSORGROUP, config.getSensorGroupName());
        XmlContentBuild xmlContentBuild = new XmlContentBuild(script.getDeleteSensorPath(), neMap);
        return xmlContentBuild.buildXmlString().trim();
    }
}
