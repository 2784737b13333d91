/*
 * Builds the collection-instance parameters sent to a unified collector, and translates the
 * collector's status messages into this service's own failure reasons. fillUniCollParam is the
 * entry point. It first fills the app name, interval, output plugin and metric names from the
 * request. It then adds one network-element entry per resource instance, built from the element's
 * model, CLI protocol settings, resources and ability. Element ids for resource types that
 * TelemetryInstanceUtil.isOTN accepts are mapped through the caller's longId2Uuid table. The
 * plugin id and the network-element-level flags come from ConfigMgr configuration maps, and
 * getErrorMsg is a standalone lookup that shares no state with the rest.
 */
package com.misara.srv.monitorinstance.unifymgr.util;

import com.huawei.cloudsop.performancemonitorservice.model.BaseProtocolParam;
import com.huawei.cloudsop.performancemonitorservice.model.CliProtocolParam;
import com.huawei.cloudsop.performancemonitorservice.model.CollectInstanceParam;
import com.huawei.cloudsop.performancemonitorservice.model.CollectMetric;
import com.huawei.cloudsop.performancemonitorservice.model.CollectPlugin;
import com.huawei.cloudsop.performancemonitorservice.model.NeAbility;
import com.huawei.cloudsop.performancemonitorservice.model.NeBaseInfo;
import com.huawei.cloudsop.performancemonitorservice.model.NeInfoWithProtocol;
import com.huawei.cloudsop.performancemonitorservice.model.NeProtocolInfo;
import com.huawei.cloudsop.performancemonitorservice.model.NeResourceInfo;
import com.huawei.cloudsop.performancemonitorservice.model.PluginConfig;
import com.misara.cbb.util.ConfigMgr;
import com.misara.srv.monitorinstance.common.ConstantValue;
import com.misara.srv.monitorinstance.telemetry.util.TelemetryInstanceUtil;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectRawMetric;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实例构造器公共类
 *
 */
public final class UniInstanceUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(UniInstanceUtil.class);

    /**
     * 出口插件ID
     */
    private static final String OUT_COLLECT_PLUGIN_ID = "com.huawei.nce.collector.output.odae.ODAEStreamOutput";

    /**
     * 应用名称
     */
    private static final String APP_NAME = "misaRa";

    /**
     * 出口插件配置项
     */
    private static final String OUTPUT_PLUGIN = "outputPlugin";

    /**
     * getErrorMsg
     *
     * @param statusMsg statusMsg
     * @return error
     */
    public static String getErrorMsg(String errorCode, String statusMsg) {
        // Message patterns are tested before the error code, so a recognised message wins even
        // when errorCode is "4003" or "509". The code is consulted only when no pattern matches.
        LOGGER.warn("The statusMsg from UniCollectMgr is {}", statusMsg);
        // A null or empty message returns the generic deploy-config reason at once, without
        // looking at errorCode.
        if (StringUtils.isEmpty(statusMsg)) {
            return ConstantValue.FAILED_REASON_DEPLOY_CONFIG;
        }

        // 将字符串动态转换为标准字符串格式
        String cleanStatusMsg = statusMsg.toLowerCase(Locale.ENGLISH).replaceAll("[^\\w]+", "_");
        // The message is lowercased and each run of non-word characters becomes one underscore, so
        // "Failed to connect: timeout" turns into "failed_to_connect_timeout" and matches here
        // whatever its case or punctuation.
        if (cleanStatusMsg.contains("failed_to_connect")) {
            return ConstantValue.UNI_COLLECT_ERROR_FAILED_TO_CONNECT;
        } else if (cleanStatusMsg.contains("the_number_of_destination_groups_has_reached_the_upper_limit")) {
            return ConstantValue.UNI_COLLECT_ERROR_DESTINATION_GROUPS_UPPER_LIMIT;
        } else if (cleanStatusMsg.contains("distributed_telemetry_has_not_been_authorized")) {
            return ConstantValue.UNI_COLLECT_ERROR_DESTINATION_LICENSE_NOT_AUTHORIZED;
        } else if (cleanStatusMsg.contains("version_unadapted")) {
            // A version mismatch is reached two ways: through the "version_unadapted" text, or
            // through error code "4003" once every text pattern has failed.
            return ConstantValue.UNI_COLLECT_ERROR_VERSION_UNADAPTED;
        } else if ("4003".equals(errorCode)) {
            return ConstantValue.UNI_COLLECT_ERROR_VERSION_UNADAPTED;
        } else if ("509".equals(errorCode)) {
            return ConstantValue.UNI_COLLECT_ERROR;
        } else {
            // 存在从采集汇总过来还未梳理到的statusMsg，先进行统一处理
            LOGGER.warn("The cleanStatusMsg {} transformed from UniCollectMgr never been seen, need to add it up",
                    cleanStatusMsg);
            // Any unmatched message falls back to the same generic reason as an empty one, and its
            // cleaned form is logged.
            return ConstantValue.FAILED_REASON_DEPLOY_CONFIG;
        }
    }

    /**
     * 构造器
     */
    private UniInstanceUtil() {
    }

    /**
     * getNeBaseInfo
     *
     * @param neResInstance neResInstance
     * @return NeBaseInfo
     */
    private static NeBaseInfo getNeBaseInfo(String resTypeId, NeResInstance neResInstance,
            Map<String, String> longId2Uuid) {
        // Returns an empty NeBaseInfo when the instance has no model; otherwise every field below
        // is copied from the model.
        NeBaseInfo neBaseInfo = new NeBaseInfo();
        Optional.ofNullable(neResInstance.getNeModel()).ifPresent(neModel -> {
            // For OTN resource types the model id is looked up in longId2Uuid and the mapped value
            // is stored, so a missing key leaves the uuid null; other types use the id unchanged.
            if (TelemetryInstanceUtil.isOTN(resTypeId)) {
                neBaseInfo.setUuid(longId2Uuid.get(neModel.getId()));
            } else {
                neBaseInfo.setUuid(neModel.getId());
            }
            neBaseInfo.setGroupId("default");
            neBaseInfo.setIp(neModel.getIp());
            neBaseInfo.setVendor(NeBaseInfo.VendorEnum.HUAWEI);
            // Every space is removed from the element type, so "A B C" becomes "ABC".
            neBaseInfo.setProductType(neModel.getNeType().replaceAll(" ", ""));
            neBaseInfo.setProductVersion(neModel.getNeVersion());
            // 系统名固定为“sys”
            neBaseInfo.setSysname("sys");
            neBaseInfo.setVpnInstance(neModel.getVpnInstance());
            // Gateway, physical-element and source-address fields are set only when the model
            // carries extend data; otherwise they keep NeBaseInfo's defaults.
            if (MapUtils.isNotEmpty(neModel.getExtendData())) {
                Map<String, String> extendData = neModel.getExtendData();
                // Boolean.valueOf gives false for a missing key or for any text other than "true"
                // in any case.
                neBaseInfo.setGateWayFlag(Boolean.valueOf(extendData.get("gateWayFlag")));
                neBaseInfo.setGatewayIp(extendData.get("gatewayIp"));
                // A missing or blank "gatewayIps" is turned into "" before splitting, which yields
                // a one-element list holding an empty string rather than an empty list, while
                // "a,b" yields ["a", "b"]. Wrapping in a new ArrayList makes the list resizable.
                neBaseInfo.setGatewayIps(new ArrayList<>(Arrays.asList(
                        StringUtils.defaultIfBlank(extendData.get("gatewayIps"), "").split(","))));
                neBaseInfo.setPhyNeId(extendData.get("phyNeId"));
                // Local source IPs are set only when "collectIPAddress" is present; they are split
                // on commas with no trimming.
                if (extendData.get("collectIPAddress") != null) {
                    neBaseInfo.setLocalSrcIps(extendData.get("collectIPAddress").split(","));
                }
            }
        });
        return neBaseInfo;
    }

    /**
     * CliProtocolParam
     *
     * @param neResInstance neResInstance
     * @return CliProtocolParam
     */
    private static CliProtocolParam getCliProtocolParam(NeResInstance neResInstance) {
        // Without CLI parameters the result is an empty CliProtocolParam with no port, user, key
        // or type set.
        CliProtocolParam cliProtocolParam = new CliProtocolParam();
        Optional.ofNullable(neResInstance.getCliParam()).ifPresent(netConfProParam -> {
            cliProtocolParam.setPort(netConfProParam.getPort());
            cliProtocolParam.setUsername(netConfProParam.getUserName());
            cliProtocolParam.setPsKey(String.valueOf(netConfProParam.getPsKey()));
            // The protocol type comes from the element's ability, not from the CLI parameters.
            cliProtocolParam.setType(getProtocolType(neResInstance));
            cliProtocolParam.setSslSwitch(netConfProParam.getSslSwitch());
        });
        return cliProtocolParam;
    }

    /**
     * fillUniCollParam
     *
     * @param collectInstanceParam collectInstanceParam
     * @param instanceRequest      instanceRequest
     */
    public static void fillUniCollParam(CollectInstanceParam collectInstanceParam, UniInstanceRequest instanceRequest,
            Map<String, String> longId2Uuid) {
        fillUniCollCommParam(collectInstanceParam, instanceRequest);
        fillUniCollSpecialParam(collectInstanceParam, instanceRequest, longId2Uuid);
    }

    private static void fillUniCollSpecialParam(CollectInstanceParam collectInstanceParam,
            UniInstanceRequest instanceRequest, Map<String, String> longId2Uuid) {
        List<NeResInstance> resInstances = instanceRequest.getResInstances();
        // When the request has no resource instances, only a warning is logged and neInfos is left
        // unset on the parameter.
        if (!CollectionUtils.isEmpty(resInstances)) {
            List<NeInfoWithProtocol> neInfoWithProtocols = new ArrayList<>(1);
            // One NeInfoWithProtocol is produced per resource instance, in list order, each
            // pairing CLI protocol info, base info, resource list and ability.
            for (NeResInstance neResInstance : resInstances) {
                NeInfoWithProtocol neInfoWithProtocol = new NeInfoWithProtocol();
                NeProtocolInfo neProtocolInfo = new NeProtocolInfo();
                CliProtocolParam cliProtocolParam = getCliProtocolParam(neResInstance);
                neProtocolInfo.setCli(cliProtocolParam);
                neInfoWithProtocol.setProtocolInfo(neProtocolInfo);
                NeBaseInfo neBaseInfo = getNeBaseInfo(instanceRequest.getResTypeId(), neResInstance, longId2Uuid);
                neInfoWithProtocol.setBaseInfo(neBaseInfo);
                List<NeResourceInfo> resInfos = new ArrayList<>(1);
                // Each resource value becomes a NeResourceInfo with its uuid, name and key map. A
                // missing resource or value list gives an empty resInfos list, not null.
                Optional.ofNullable(neResInstance.getNeResource())
                        .flatMap(resInfoList -> Optional.ofNullable(resInfoList.getNeResourceValues()))
                        .ifPresent(neResourceItems -> neResourceItems.forEach(neResourceItem -> {
                            NeResourceInfo neResourceInfo = new NeResourceInfo();
                            neResourceInfo.setUuid(neResourceItem.getResUUID());
                            neResourceInfo.setName(neResourceItem.getResName());
                            neResourceInfo.setProperties(neResourceItem.getResKeyMap());
                            resInfos.add(neResourceInfo);
                        }));
                neInfoWithProtocol.setResInfos(resInfos);
                neInfoWithProtocol.setAbility(neResInstance.getNeAbility());
                neInfoWithProtocols.add(neInfoWithProtocol);
            }
            collectInstanceParam.setNeInfos(neInfoWithProtocols);
        } else {
            LOGGER.warn("res instances is null!");
        }
    }

    private static void fillUniCollCommParam(CollectInstanceParam collectInstanceParam,
            UniInstanceRequest instanceRequest) {
        collectInstanceParam.setAppName(APP_NAME);
        // The request period is cast to int to become the collect interval.
        collectInstanceParam.setCollectInterval((int) instanceRequest.getPeriod());
        PluginConfig pluginConfig = new PluginConfig();
        CollectPlugin collectPlugin = new CollectPlugin();
        // The output plugin id comes from the "outputPlugin" entry of the "pluginId" configuration
        // map; a missing or empty entry falls back to the built-in default id.
        Map<String, String> pluginIds = ConfigMgr.getConfigMap("pluginId");
        collectPlugin.setId(StringUtils.isEmpty(pluginIds.get(OUTPUT_PLUGIN)) ? OUT_COLLECT_PLUGIN_ID
                : pluginIds.get(OUTPUT_PLUGIN));
        pluginConfig.setOutputPlugin(collectPlugin);
        collectInstanceParam.setPluginConfig(pluginConfig);
        CollectMetric collectMetric = new CollectMetric();
        collectMetric.setResource(instanceRequest.getNeResType());
        List<String> indicatorGrps = new ArrayList<>(1);
        // Metric names are the ids of the request's raw metrics, in list order; a null list leaves
        // the names empty.
        Optional.ofNullable(instanceRequest.getCollectRawMetricList()).ifPresent(collectRawMetrics ->
                indicatorGrps.addAll(collectRawMetrics.stream().map(CollectRawMetric::getId).collect(
                        Collectors.toList())));
        collectMetric.setNames(indicatorGrps);
        collectInstanceParam.setCollectMetric(collectMetric);
    }

    private static BaseProtocolParam.TypeEnum getProtocolType(NeResInstance neResInstance) {
        // A missing ability, or a subscribe protocol other than QX or EQX, gives NETCONF; QX and
        // EQX map to the protocol types of the same name.
        if (neResInstance.getNeAbility() == null) {
            return BaseProtocolParam.TypeEnum.NETCONF;
        }
        NeAbility.SubscribeProtocolEnum subscribeProtocol = neResInstance.getNeAbility().getSubscribeProtocol();
        // Calling equals on the enum constant lets a null subscribe protocol fall through to
        // NETCONF instead of throwing.
        if (NeAbility.SubscribeProtocolEnum.QX.equals(subscribeProtocol)) {
            return BaseProtocolParam.TypeEnum.QX;
        }
        if (NeAbility.SubscribeProtocolEnum.EQX.equals(subscribeProtocol)) {
            return BaseProtocolParam.TypeEnum.EQX;
        }
        return BaseProtocolParam.TypeEnum.NETCONF;
    }

    /**
     * 获取该实例资源类型是否是网元级别
     *
     * @param resTypeId resTypeId
     * @return boolean
     */
    public static boolean isNeLevelInstResType(String resTypeId) {
        // True only when the "NeLevel" configuration map holds "true", in any case, for this
        // resource type id; a missing entry gives false.
        return "true".equalsIgnoreCase(ConfigMgr.getConfigMap("NeLevel").get(resTypeId));
    }
}
