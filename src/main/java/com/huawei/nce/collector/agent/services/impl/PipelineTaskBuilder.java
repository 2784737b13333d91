/*
 * Builds pipeline task content from a collect request. addType picks the message type, first by
 * request type and then, for pulls, by collect protocol. addContent switches on that same type to
 * build the matching payload: an SNMP, NETCONF or KPI file instance, a dynamic plugin instance, or
 * an NE-add RequestItem. deleteContent always builds an NE-delete RequestItem. Every builder
 * shares the same helpers: nes, which filters the NE list, groups, interval, protocol lookup, and
 * metricMap, which rereads the NE metric XML model from disk on each call.
 */
package com.huawei.nce.collector.agent.services.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.agent.services.model.BaseNeProtocolConfig;
import com.huawei.nce.collector.agent.services.model.CollectRequests;
import com.huawei.nce.collector.agent.services.model.NeInfoExt;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.model.nemetric.NeMetric;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;
import com.huawei.nce.collector.common.model.plugin.CollectPlugin;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginNeInfo;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginTaskInstance;
import com.huawei.nce.collector.kpifile.KpiFileTaskInstance;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.netconf.model.NetConfTransportParam;
import com.huawei.nce.collector.netconf.model.NetconfNeModel;
import com.huawei.nce.collector.netconf.model.NetconfNeResInstance;
import com.huawei.nce.collector.netconf.model.NetconfNeResource;
import com.huawei.nce.collector.netconf.model.NetconfTaskInstance;
import com.huawei.nce.collector.request.NeInfo;
import com.huawei.nce.collector.request.NeProtocolConfig;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.snmp.agenttask.NeEquipment;
import com.huawei.nce.collector.snmp.agenttask.NeFilterResource;
import com.huawei.nce.collector.snmp.agenttask.NeResUnit;
import com.huawei.nce.collector.snmp.agenttask.NeSnmpProtocalParam;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Turns a collect request of the manager into the task instance the collection pipeline's receiver
 * of its protocol takes: SNMP get/walk tasks (SnmpReceiver), NETCONF get tasks, KPI file tasks over
 * SFTP (SftpReceiver), dynamic plugin instances for pipeline requests and pulls over the command channels,
 * and NE add/delete requests for push requests and the other receivers. Metric groups become the metric names
 * of their NE metric model.
 */
final class PipelineTaskBuilder {
    /**
     * A plain ObjectMapper, unlike ManagerClient's, keeps Jackson's default failure on unknown
     * properties; so any key in the map built in dynamicPluginInstance that DynamicPluginNeInfo
     * cannot bind makes convertValue throw IllegalArgumentException.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private PipelineTaskBuilder() {
    }

    /**
     * The message type a collect request is handed to the pipeline with
     */
    static TaskMessageType addType(CollectRequests request) {
        // Request type is checked before protocol, so a push request gets its type from here
        // whatever its collect protocol is.
        if (request.getRequestType() == CollectRequests.RequestTypeEnum.PUSH_PIPELINE) {
            return TaskMessageType.DYNAMIC_PLUGIN_INSTANCE_DELIVERY;
        }
        if (request.getRequestType() == CollectRequests.RequestTypeEnum.PUSH_COMMON) {
            return TaskMessageType.TASK_NE_ADD;
        }
        // Only pull requests reach the protocol checks; a null protocol, or any protocol other
        // than SNMP, NETCONF and SFTP, falls through to the dynamic plugin type.
        CollectRequests.CollectProtocolEnum protocol = request.getCollectProtocol();
        if (protocol == CollectRequests.CollectProtocolEnum.SNMP) {
            return TaskMessageType.SNMP_INSTANCE_DELEVER;
        }
        if (protocol == CollectRequests.CollectProtocolEnum.NETCONF) {
            return TaskMessageType.NETCONF_INSTANCE_DELEVER;
        }
        if (protocol == CollectRequests.CollectProtocolEnum.SFTP) {
            return TaskMessageType.KPIFILE_INSTANCE_DELIVERY;
        }
        // pulls over the command channels (SSH, QX, MML, HFCP, HFTP) run the engine's built-in plugins
        return TaskMessageType.DYNAMIC_PLUGIN_INSTANCE_DELIVERY;
    }

    /**
     * The task instance of a collect request for the message type addType gives
     */
    static Object addContent(CollectRequests request, String taskId) {
        // Switching on addType keeps the payload in line with the message type sent with it; the
        // default case is reached for PUSH_COMMON requests, whose type is TASK_NE_ADD.
        switch (addType(request)) {
            case DYNAMIC_PLUGIN_INSTANCE_DELIVERY:
                return dynamicPluginInstance(request);
            case SNMP_INSTANCE_DELEVER:
                return snmpInstance(request, taskId);
            case NETCONF_INSTANCE_DELEVER:
                return netconfInstance(request, taskId);
            case KPIFILE_INSTANCE_DELIVERY:
                return kpiFileInstance(request, taskId);
            default:
                return requestItem(request, TaskMessageType.TASK_NE_ADD);
        }
    }

    /**
     * The NEs and metric groups of a request for the pipeline's receivers to drop
     */
    static RequestItem deleteContent(CollectRequests request) {
        // Unlike addContent, this ignores request and protocol type, so every kind of request is
        // removed through the same NE-delete item.
        return requestItem(request, TaskMessageType.TASK_NE_DEL);
    }

    /**
     * The agent request id is preferred; the request group id is used only when the agent request
     * id is null.
     */
    static String instanceId(CollectRequests request) {
        return request.getAgentRequestId() != null ? request.getAgentRequestId() : request.getRequestGroupId();
    }

    /**
     * The group list is copied so the item does not share the request's own list, and a null
     * subscription map becomes an empty map.
     */
    private static RequestItem requestItem(CollectRequests request, TaskMessageType type) {
        List<NeInfo> neInfos = new ArrayList<>();
        for (NeInfoExt ne : nes(request)) {
            neInfos.add(neInfo(ne));
        }
        return new RequestItem(new ArrayList<>(groups(request)), neInfos, type,
            request.getSubscriptionIdNeUuidMap() == null ? new HashMap<>() : request.getSubscriptionIdNeUuidMap());
    }

    /**
     * Builds one NeResUnit for each NE that nes kept; the instance id, interval, metric map and
     * extend data come from the request as a whole.
     */
    private static SnmpTaskInstance snmpInstance(CollectRequests request, String taskId) {
        SnmpTaskInstance instance = new SnmpTaskInstance();
        instance.setIntanceID(instanceId(request));
        instance.setTaskId(taskId);
        instance.setNeResType(request.getMetricResType());
        instance.setInterval(interval(request));
        instance.setMetricMap(metricMap(request));
        instance.setSnmpExtendData(request.getExtendData() == null ? new HashMap<>() : request.getExtendData());
        List<NeResUnit> units = new ArrayList<>();
        for (NeInfoExt ne : nes(request)) {
            NeBaseInfo base = ne.getBaseInfo();
            NeEquipment equipment = new NeEquipment();
            // The NE's uuid serves as the equipment's dn.
            equipment.setDn(base.getUuid());
            equipment.setGroupID(base.getGroupId());
            equipment.setIp(base.getIp());
            // The vendor enum is passed on by its constant name, or as null when unset.
            equipment.setNeVendor(base.getVendor() == null ? null : base.getVendor().name());
            equipment.setNeType(base.getProductType());
            equipment.setNeVersion(base.getProductVersion());
            equipment.setNeName(base.getSysname());
            NeResUnit unit = new NeResUnit();
            unit.setNeEquipment(equipment);
            // Every unit gets an empty filter resource, so no resource of the NE is filtered out.
            unit.setNeFilterResource(new NeFilterResource());
            // snmpParam receives null when the NE has no SNMP protocol config, and the unit then
            // carries a null SNMP parameter.
            unit.setSnmpParam(snmpParam(protocol(ne, BaseNeProtocolConfig.TypeEnum.SNMP)));
            units.add(unit);
        }
        instance.setNeResUnitList(units);
        return instance;
    }

    /**
     * Copies one SNMP config into the receiver's parameter form, turning the port into a string
     * and each enum into its constant name; any null field stays null.
     */
    private static NeSnmpProtocalParam snmpParam(BaseNeProtocolConfig config) {
        if (config == null) {
            return null;
        }
        NeSnmpProtocalParam param = new NeSnmpProtocalParam();
        param.setPort(config.getPort() == null ? null : String.valueOf(config.getPort()));
        param.setVersion(config.getVersion() == null ? null : config.getVersion().name());
        param.setReadCommunity(config.getReadCommunity());
        param.setWriteCommunity(config.getWriteCommunity());
        param.setUsername(config.getUsername());
        param.setAuthProt(config.getAuthType() == null ? null : config.getAuthType().name());
        param.setAuthProtPwd(config.getAuthPwd());
        param.setEncryptProt(config.getEncryptType() == null ? null : config.getEncryptType().name());
        param.setEncryptProtPwd(config.getEncryptPwd());
        return param;
    }

    /**
     * Builds one resource instance per kept NE; each gets the request's metric resource type and,
     * when present, its NETCONF transport settings.
     */
    private static NetconfTaskInstance netconfInstance(CollectRequests request, String taskId) {
        NetconfTaskInstance instance = new NetconfTaskInstance();
        instance.setInstanceId(instanceId(request));
        instance.setTaskId(taskId);
        instance.setMetricMap(metricMap(request));
        List<NetconfNeResInstance> instances = new ArrayList<>();
        for (NeInfoExt ne : nes(request)) {
            NeBaseInfo base = ne.getBaseInfo();
            NetconfNeModel model = new NetconfNeModel();
            model.setId(base.getUuid());
            model.setGroupID(base.getGroupId());
            model.setIp(base.getIp());
            model.setNeVendor(base.getVendor() == null ? null : base.getVendor().name());
            model.setNeType(base.getProductType());
            model.setNeVersion(base.getProductVersion());
            model.setNeName(base.getSysname());
            NetconfNeResource resource = new NetconfNeResource();
            resource.setNeResourceType(request.getMetricResType());
            NetconfNeResInstance resInstance = new NetconfNeResInstance();
            resInstance.setNetconfNeModel(model);
            resInstance.setNetconfNeResource(resource);
            BaseNeProtocolConfig config = protocol(ne, BaseNeProtocolConfig.TypeEnum.NETCONF);
            // Without a NETCONF protocol config the NetConf parameter is simply not set on the
            // instance.
            if (config != null) {
                NetConfTransportParam transport = new NetConfTransportParam();
                transport.setPort(config.getPort());
                transport.setUsername(config.getUsername());
                transport.setPsKey(config.getPsKey());
                resInstance.setNetConfParam(transport);
            }
            instances.add(resInstance);
        }
        instance.setNetconfNeResInstances(instances);
        return instance;
    }

    /**
     * The NE list goes through neInfo, as in requestItem; the input and parser plugin params are
     * set only when the request carries a plugin config.
     */
    private static KpiFileTaskInstance kpiFileInstance(CollectRequests request, String taskId) {
        KpiFileTaskInstance instance = new KpiFileTaskInstance();
        instance.setInstanceID(instanceId(request));
        instance.setTaskId(taskId);
        instance.setNeResType(request.getMetricResType());
        instance.setInterval(interval(request));
        instance.setMetricMap(metricMap(request));
        List<NeInfo> neInfos = new ArrayList<>();
        for (NeInfoExt ne : nes(request)) {
            neInfos.add(neInfo(ne));
        }
        instance.setNeInfos(neInfos);
        if (request.getPluginConfig() != null) {
            // A missing input or parser plugin yields a null custom param for that side only.
            instance.setInputPluginParam(customParam(request.getPluginConfig().getInput()));
            instance.setParserPluginParam(customParam(request.getPluginConfig().getParser()));
        }
        return instance;
    }

    /**
     * Copies the request's ids and settings onto a dynamic plugin instance and converts each kept
     * NE through a key-value map into DynamicPluginNeInfo.
     */
    private static DynamicPluginTaskInstance dynamicPluginInstance(CollectRequests request) {
        DynamicPluginTaskInstance instance = new DynamicPluginTaskInstance();
        instance.setRequestGroupId(request.getRequestGroupId());
        instance.setAgentRequestId(request.getAgentRequestId());
        instance.setAgentId(request.getAgentId());
        instance.setAgentGroupId(request.getAgentGroupId());
        if (request.getCollectProtocol() != null) {
            // Enum.valueOf matches the request protocol by constant name and throws
            // IllegalArgumentException if EnumProtocol has no constant of that name; a null
            // protocol leaves the field unset.
            instance.setCollectionProtocol(EnumProtocol.valueOf(request.getCollectProtocol().name()));
        }
        // A null receiver port becomes 0.
        instance.setReceiverPort(request.getReceiverPort() == null ? 0 : request.getReceiverPort());
        instance.setMetricResType(request.getMetricResType());
        instance.setMetricGroupIds(new ArrayList<>(groups(request)));
        instance.setCollectInterval(request.getCollectInterval());
        instance.setAuthorityType(request.getAuthenType());
        instance.setExtendData(request.getExtendData() == null ? new HashMap<>() : request.getExtendData());
        // The subscription map is passed on as is and may be null, whereas requestItem replaces
        // null with an empty map.
        instance.setSubscriptionIdNeUuidMap(request.getSubscriptionIdNeUuidMap());
        List<DynamicPluginNeInfo> neInfos = new ArrayList<>();
        for (NeInfoExt ne : nes(request)) {
            NeBaseInfo base = ne.getBaseInfo();
            // The map keys must match the property names DynamicPluginNeInfo binds, since the
            // plain MAPPER rejects unknown ones.
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uuid", base.getUuid());
            info.put("groupId", base.getGroupId());
            info.put("phyNeId", base.getPhyNeId());
            info.put("gateWayFlag", base.getGateWayFlag());
            info.put("gatewayIp", base.getGatewayIp());
            info.put("ip", base.getIp());
            info.put("localSrcIps", base.getLocalSrcIps());
            info.put("vendor", base.getVendor() == null ? null : base.getVendor().name());
            info.put("productType", base.getProductType());
            info.put("productVersion", base.getProductVersion());
            info.put("sysName", base.getSysname());
            info.put("connectors", ne.getConnectors());
            neInfos.add(MAPPER.convertValue(info, DynamicPluginNeInfo.class));
        }
        instance.setNeInfos(neInfos);
        return instance;
    }

    /**
     * The pipeline's form of an NE: base information, resources, the protocols its receivers know,
     * and the connector address of each protocol
     */
    static NeInfo neInfo(NeInfoExt ne) {
        // Resources always start empty; protocols are rebuilt by enum name, and the connectors map
        // is copied so the result does not share the request's map.
        NeInfo info = new NeInfo();
        info.setBaseInfo(ne.getBaseInfo());
        info.setResources(new ArrayList<>());
        List<NeProtocolConfig> protocols = new ArrayList<>();
        // A null protocol list is treated as empty, giving an NE with no protocols.
        for (BaseNeProtocolConfig config : ne.getProtocols() == null ? new ArrayList<BaseNeProtocolConfig>()
            : ne.getProtocols()) {
            // The type is matched by constant name; a config whose type is null, or has no
            // constant of the same name, is dropped entirely.
            NeProtocolConfig.TypeEnum type = valueOf(NeProtocolConfig.TypeEnum.class,
                config.getType() == null ? null : config.getType().name());
            if (type == null) {
                continue;
            }
            NeProtocolConfig protocol = new NeProtocolConfig();
            protocol.setType(type);
            protocol.setPort(config.getPort());
            protocol.setUsername(config.getUsername());
            protocol.setPsKey(config.getPsKey());
            // Version, encrypt and auth types map by name in the same way, but a missing match
            // only leaves that field null instead of dropping the protocol.
            protocol.setVersion(valueOf(NeProtocolConfig.VersionEnum.class,
                config.getVersion() == null ? null : config.getVersion().name()));
            protocol.setReadCommunity(config.getReadCommunity());
            protocol.setWriteCommunity(config.getWriteCommunity());
            protocol.setEncryptType(valueOf(NeProtocolConfig.EncryptTypeEnum.class,
                config.getEncryptType() == null ? null : config.getEncryptType().name()));
            protocol.setEncryptPwd(config.getEncryptPwd());
            protocol.setAuthType(valueOf(NeProtocolConfig.AuthTypeEnum.class,
                config.getAuthType() == null ? null : config.getAuthType().name()));
            protocol.setAuthPwd(config.getAuthPwd());
            protocols.add(protocol);
        }
        info.setProtocols(protocols);
        info.setConnectors(ne.getConnectors() == null ? new HashMap<>() : new HashMap<>(ne.getConnectors()));
        return info;
    }

    /**
     * Metric group to the names of its metrics, from the whole NE metric model of the agent
     * (APP_ROOT/conf/ne_metric/model); a group without a model gets no names
     */
    private static Map<String, List<String>> metricMap(CollectRequests request) {
        // Every call lists all .xml files under the model folder and its subfolders and parses
        // them; if two files share a group id, the one read later wins.
        Map<String, NeMetricGroup> model = new HashMap<>();
        for (File file : FileUtils.listFiles(new File(EnvsUtil.getInstance().getAppRoot(), "conf/ne_metric/model"),
            FileFilterUtils.suffixFileFilter("xml"), TrueFileFilter.INSTANCE)) {
            NeMetricGroup metricGroup = XmlUtil.readXml(NeMetricGroup.class, file.getPath());
            if (metricGroup != null) {
                model.put(metricGroup.getId(), metricGroup);
            }
        }
        Map<String, List<String>> metricMap = new LinkedHashMap<>();
        // The request's group order is kept. For example, groups [g1, g2] with only g1 modeled as
        // metrics m1 and m2 give {g1: [m1, m2], g2: []}.
        for (String group : groups(request)) {
            List<String> names = new ArrayList<>();
            NeMetricGroup metricGroup = model.get(group);
            if (metricGroup != null && metricGroup.getMetrics() != null) {
                for (NeMetric metric : metricGroup.getMetrics()) {
                    names.add(metric.getName());
                }
            }
            metricMap.put(group, names);
        }
        return metricMap;
    }

    /**
     * Returns the first config of the given type, or null when there is none or the protocol list
     * is null.
     */
    private static BaseNeProtocolConfig protocol(NeInfoExt ne, BaseNeProtocolConfig.TypeEnum type) {
        if (ne.getProtocols() != null) {
            for (BaseNeProtocolConfig config : ne.getProtocols()) {
                if (config.getType() == type) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * NEs that are null or have no base info are skipped, so each builder can call getBaseInfo
     * without a null check; a null NE list gives an empty result.
     */
    private static List<NeInfoExt> nes(CollectRequests request) {
        List<NeInfoExt> nes = new ArrayList<>();
        if (request.getNeInfos() != null) {
            for (NeInfoExt ne : request.getNeInfos()) {
                if (ne != null && ne.getBaseInfo() != null) {
                    nes.add(ne);
                }
            }
        }
        return nes;
    }

    private static List<String> groups(CollectRequests request) {
        // This returns the request's own list rather than a copy, which is why the callers that
        // store it copy it first.
        return request.getMetricGroupIds() == null ? new ArrayList<>() : request.getMetricGroupIds();
    }

    private static long interval(CollectRequests request) {
        // A null collect interval becomes 0.
        return request.getCollectInterval() == null ? 0L : request.getCollectInterval();
    }

    private static String customParam(CollectPlugin plugin) {
        return plugin == null ? null : plugin.getCustomParam();
    }

    /**
     * Unlike Enum.valueOf, this returns null rather than throwing when the name is null or matches
     * no constant. For example, a name that exists in the request model's enum but not in the
     * pipeline's enum yields null.
     */
    private static <E extends Enum<E>> E valueOf(Class<E> type, String name) {
        if (name == null) {
            return null;
        }
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return null;
    }
}
