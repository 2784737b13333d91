/*
 * Translates the v2 collector-instance REST operations onto the shared InstanceManager. Create
 * checks the request and turns each resource instance into an NE target made of base info,
 * protocol parameters and resources. It then hands the manager an instance with its deduplicated
 * metric groups and plugin configuration, and the manager starts the collect requests. The
 * resource instances are also kept as JSON in the instance's extend data, and the status query
 * reads them back to add NE details to per-NE statuses and to the failed items it builds from the
 * request rows. Unsubscribe removes matching request rows, and delete removes the whole instance.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.manager.service.delegate.CollectorInstanceServiceDelegate;
import com.huawei.nce.collector.manager.service.model.CollectRawMetric;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectorInstanceUnsubscribeParam;
import com.huawei.nce.collector.manager.service.model.FailedCollectItem;
import com.huawei.nce.collector.manager.service.model.NeModelV2;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeResInstanceV2;
import com.huawei.nce.collector.manager.service.model.NeResourceInfo;
import com.huawei.nce.collector.manager.service.model.NeResourceItem;
import com.huawei.nce.collector.manager.service.model.NeResourceItemV2;
import com.huawei.nce.collector.manager.service.model.NeResourceV2;
import com.huawei.nce.collector.manager.service.model.NeStatus;
import com.huawei.nce.collector.manager.service.model.Plugin;
import com.huawei.nce.collector.manager.service.model.PluginConfig;
import com.huawei.nce.collector.manager.service.model.PluginV2;
import com.huawei.nce.collector.manager.service.model.SnmpProtocolParam;
import com.huawei.nce.collector.manager.service.model.SnmpProtocolParamV2;
import com.huawei.nce.collector.manager.service.model.TaskOperResultV2;
import com.huawei.nce.collector.manager.service.model.TaskStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Collector instances of the analyzers (v2): an instance collects the raw metrics (metric groups)
 * of the resource instances given, each an NE with its resources and login parameters, through the
 * sink plugin (output) and the channel plugins (the first names the input); it is run as a
 * collection instance and reports per NE and failed item.
 */
@Component
public class CollectorInstanceServiceDelegateImpl implements CollectorInstanceServiceDelegate {
    /**
     * Error code set whenever an operation succeeds; FAILED below is used whenever the status is
     * false or any item failed.
     */
    private static final String SUCCESS = "unicollectmgr.collectorInstance.success";

    private static final String FAILED = "unicollectmgr.collectorInstance.failed";

    /**
     * Extend data key under which an instance keeps the resource instances it was asked for
     */
    private static final String RES_INSTANCES = "neResInstances";

    /**
     * Holds the instances and their request rows; every operation here reads or changes state only
     * through it.
     */
    @Autowired
    private InstanceManager instances;

    /**
     * An unknown id gives a failed result rather than an exception. An empty NE set or an empty
     * group set matches every row on that axis. With no NEs given and groups {g1}, every g1 row of
     * every NE is removed; with both sets empty, all requests of the instance go.
     */
    @Override
    public TaskOperResultV2 unsubscribe(HttpContext context, String instanceId,
        CollectorInstanceUnsubscribeParam param) throws ServiceException {
        if (instances.get(instanceId) == null) {
            return result(instanceId, false, "no collector instance " + instanceId);
        }
        Set<String> nes = new HashSet<>();
        for (NeResInstanceV2 resInstance : param.getNeResInstances()) {
            // Null entries and entries without an NE model are skipped; if every entry is skipped,
            // the set stays empty and every NE matches.
            if (resInstance != null && resInstance.getNeModel() != null) {
                nes.add(resInstance.getNeModel().getId());
            }
        }
        Set<String> groups = new HashSet<>();
        param.getRawMetrics().forEach(metric -> groups.add(metric.getId()));
        int removed = instances.removeRequests(instanceId, row -> (nes.isEmpty() || nes.contains(row.getNeUuid()))
            && (groups.isEmpty() || groups.contains(row.getMetricGroupId())));
        return result(instanceId, true, removed + " requests unsubscribed");
    }

    /**
     * An unknown id throws a 404 here, unlike the other operations, which return a failed result.
     */
    @Override
    public TaskStatus getCollecorInstanceStatus(HttpContext context, String instanceId) throws ServiceException {
        CollectInstance instance = instances.get(instanceId);
        if (instance == null) {
            throw new ServiceException("no collector instance " + instanceId, 404);
        }
        TaskStatus status = new TaskStatus();
        status.setCollectorInstanceId(instanceId);
        // The manager derives the reported state from the stored one. The name must match a
        // TaskStatus.StatusEnum constant, or valueOf throws IllegalArgumentException.
        String state = instances.status(instanceId, instance.getStatus());
        status.setStatus(TaskStatus.StatusEnum.valueOf(state));
        status.setStartTime(String.valueOf(instance.getCreateTime()));
        // The end time is the last update time, given only for the stopped and finished states.
        if (InstanceManager.STOPPED.equals(state) || InstanceManager.FINISHED.equals(state)) {
            status.setEndTime(String.valueOf(instance.getUpdateTime()));
        }
        // NE details come from the resource instances stored at creation; a missing or unreadable
        // copy gives an empty map and NE statuses with ids only.
        Map<String, NeResInstanceV2> nes = resInstances(instance);
        // Keeps NEs in the order their first request row appears.
        Map<String, NeStatus> neStatuses = new LinkedHashMap<>();
        for (CollectRequestRow row : instances.requests(instanceId)) {
            NeResInstanceV2 ne = nes.get(row.getNeUuid());
            NeStatus neStatus = neStatuses.computeIfAbsent(row.getNeUuid(), key -> neStatus(instanceId, key, ne));
            // A failed row marks its NE failed for good, and later rows cannot overwrite that;
            // otherwise the last row's status wins. For example, rows RUNNING, FAILED, FINISHED
            // for one NE leave it FAILED with the failed row's message. Every failed row also adds
            // its own failed item.
            if (InstanceManager.FAILED.equals(row.getStatus())) {
                neStatus.setStatus(InstanceManager.FAILED);
                neStatus.setStatusMsg(row.getErrorMsg());
                status.getFailedCollectItems().add(failedItem(row, ne));
            } else if (!InstanceManager.FAILED.equals(neStatus.getStatus())) {
                neStatus.setStatus(row.getStatus());
            }
        }
        status.setNeStatusList(new ArrayList<>(neStatuses.values()));
        // The overall code is FAILED as soon as one row failed, even if other NEs succeeded.
        status.setErrorCode(status.getFailedCollectItems().isEmpty() ? SUCCESS : FAILED);
        status.setErrorMsg(status.getFailedCollectItems().isEmpty() ? "Successful."
            : status.getFailedCollectItems().size() + " items failed");
        return status;
    }

    /**
     * Validation failures return a result with a null instance id and create nothing. A single
     * resource instance without an NE id or address rejects the whole request before the instance
     * exists.
     */
    @Override
    public TaskOperResultV2 createCollectorInstance(HttpContext context, CollectorInstanceParam param)
        throws ServiceException {
        if (StringUtils.isBlank(param.getAppName()) || param.getRawMetrics().isEmpty()
            || param.getNeResInstances().isEmpty()) {
            return result(null, false, "an application name, raw metrics and resource instances are needed");
        }
        List<InstanceManager.NeTarget> nes = new ArrayList<>();
        for (NeResInstanceV2 resInstance : param.getNeResInstances()) {
            NeModelV2 model = resInstance.getNeModel();
            if (model == null || StringUtils.isAnyBlank(model.getId(), model.getIp())) {
                return result(null, false, "a resource instance without NE id or address");
            }
            nes.add(new InstanceManager.NeTarget(base(model), protocols(resInstance), resources(resInstance)));
        }
        CollectInstance instance = new CollectInstance();
        instance.setKind(CollectInstance.COLLECTOR);
        instance.setAppName(param.getAppName());
        instance.setResourceType(param.getNeResType());
        // Deduplicates metric ids while keeping their first order: g1, g2, g1 gives [g1, g2].
        List<String> groups = new ArrayList<>();
        for (CollectRawMetric metric : param.getRawMetrics()) {
            if (!groups.contains(metric.getId())) {
                groups.add(metric.getId());
            }
        }
        instance.setMetricGroupIds(groups);
        instance.setCollectInterval(param.getCollectInterval());
        // The JSON copy of the resource instances, under RES_INSTANCES beside the caller's extend
        // data, is what the status query later reads back through resInstances.
        instance.setExtendData(param.getExtendData() == null ? new HashMap<>() : param.getExtendData());
        instance.getExtendData().put(RES_INSTANCES, ManagerDao.json(param.getNeResInstances()));
        PluginConfig plugins = new PluginConfig();
        plugins.setOutputPlugin(plugin(param.getSinkPlugin()));
        // Only the first channel plugin is used, as the input plugin, and its id becomes the
        // protocol hint; with no channel plugin, the input plugin stays unset.
        if (!param.getChannelPlugins().isEmpty()) {
            plugins.setInputPlugin(plugin(param.getChannelPlugins().get(0)));
            instance.setProtocolHint(param.getChannelPlugins().get(0).getId());
        }
        instance.setPluginConfig(plugins);
        // The manager reports FAILED when no request could be started, which becomes a failed
        // result carrying the id it assigned.
        CollectInstance created = instances.create(instance, nes, "PULL_COMMON");
        boolean ok = !InstanceManager.FAILED.equals(created.getStatus());
        return result(created.getInstanceId(), ok, ok ? "Successful." : "no request of the instance could be started");
    }

    /**
     * An unknown id gives a failed result; otherwise the manager removes the instance.
     */
    @Override
    public TaskOperResultV2 deleteCollectorInstance(HttpContext context, String instanceId) throws ServiceException {
        CollectInstance instance = instances.get(instanceId);
        if (instance == null) {
            return result(instanceId, false, "no collector instance " + instanceId);
        }
        instances.delete(instance);
        return result(instanceId, true, "Successful.");
    }

    /**
     * Reads back the RES_INSTANCES JSON written at creation, keyed by NE id. Entries without an NE
     * model are dropped, and a later entry with the same id replaces an earlier one.
     */
    private static Map<String, NeResInstanceV2> resInstances(CollectInstance instance) {
        Map<String, NeResInstanceV2> nes = new HashMap<>();
        String stored = instance.getExtendData() == null ? null : instance.getExtendData().get(RES_INSTANCES);
        if (stored == null) {
            return nes;
        }
        try {
            for (NeResInstanceV2 ne : ManagerDao.MAPPER.readValue(stored, NeResInstanceV2[].class)) {
                if (ne.getNeModel() != null) {
                    nes.put(ne.getNeModel().getId(), ne);
                }
            }
        } catch (IOException e) {
            return nes;
        }
        return nes;
    }

    /**
     * Starts an NE's status with both task id and instance id set to the instance id. The NE
     * address, vendor, type and version are filled only when stored details exist.
     */
    private static NeStatus neStatus(String instanceId, String neUuid, NeResInstanceV2 ne) {
        NeStatus status = new NeStatus();
        status.setTaskId(instanceId);
        status.setInstanceId(instanceId);
        status.setNeId(neUuid);
        if (ne != null && ne.getNeModel() != null) {
            status.setNeIp(ne.getNeModel().getIp());
            status.setNeVendor(ne.getNeModel().getNeVendor());
            status.setNeType(ne.getNeModel().getNeType());
            status.setNeVersion(ne.getNeModel().getNeVersion());
        }
        return status;
    }

    /**
     * Builds one failed item per failed row from the stored NE model, the row's metric group and
     * its error message. A resource is added only when the row has a resource id, and it holds
     * just that id and the stored resource type.
     */
    private static FailedCollectItem failedItem(CollectRequestRow row, NeResInstanceV2 ne) {
        FailedCollectItem item = new FailedCollectItem();
        item.setNeModel(ne == null ? null : ne.getNeModel());
        if (row.getResUuid() != null) {
            NeResourceV2 resource = new NeResourceV2();
            resource.setNeResourceType(ne == null || ne.getNeResource() == null ? null
                : ne.getNeResource().getNeResourceType());
            NeResourceItemV2 value = new NeResourceItemV2();
            value.setResUUID(row.getResUuid());
            resource.getNeResourceValues().add(value);
            item.setNeResource(resource);
        }
        CollectRawMetric metric = new CollectRawMetric();
        metric.setId(row.getMetricGroupId());
        item.getCollectRawMetric().add(metric);
        item.setFailedReason(row.getErrorMsg());
        return item;
    }

    /**
     * Maps the v2 NE model to the base info the manager takes. The vendor string is matched to an
     * EnumVendor name ignoring case, and the vendor stays unset when nothing matches.
     */
    private static NeBaseInfo base(NeModelV2 model) {
        NeBaseInfo base = new NeBaseInfo();
        base.setUuid(model.getId());
        base.setGroupId(model.getGroupId());
        base.setIp(model.getIp());
        for (EnumVendor vendor : EnumVendor.values()) {
            if (vendor.name().equalsIgnoreCase(model.getNeVendor())) {
                base.setVendor(vendor);
            }
        }
        base.setProductType(model.getNeType());
        base.setProductVersion(model.getNeVersion());
        base.setSysname(model.getNeName());
        base.setVpnInstance(model.getVpnInstance());
        return base;
    }

    /**
     * CLI parameters pass through as they are, while SNMP parameters are copied field by field
     * into the older model. Version and auth protocol are converted by enum name through valueOf,
     * which throws if the name is absent there; the encryption type is searched instead and stays
     * unset when no name matches.
     */
    private static NeProtocolInfoForV3 protocols(NeResInstanceV2 resInstance) {
        NeProtocolInfoForV3 protocols = new NeProtocolInfoForV3();
        protocols.setCli(resInstance.getCliParam());
        SnmpProtocolParamV2 v2 = resInstance.getSnmpParam();
        if (v2 != null) {
            SnmpProtocolParam snmp = new SnmpProtocolParam();
            snmp.setPort(v2.getPort());
            snmp.setVersion(v2.getVersion() == null ? null : SnmpProtocolParam.VersionEnum.valueOf(v2.getVersion().name()));
            snmp.setReadCommunity(v2.getReadCommunity());
            snmp.setWriteCommunity(v2.getWriteCommunity());
            snmp.setUsername(v2.getUsername());
            snmp.setAuthPwd(v2.getAuthProtPwd());
            snmp.setEncryptPwd(v2.getEncryptProtPwd());
            if (v2.getAuthProt() != null) {
                snmp.setAuthType(SnmpProtocolParam.AuthTypeEnum.valueOf(v2.getAuthProt().name()));
            }
            if (v2.getEncryptProt() != null) {
                for (SnmpProtocolParam.EncryptTypeEnum type : SnmpProtocolParam.EncryptTypeEnum.values()) {
                    if (type.name().equals(v2.getEncryptProt().name())) {
                        snmp.setEncryptType(type);
                    }
                }
            }
            protocols.setSnmp(snmp);
        }
        return protocols;
    }

    /**
     * Gives one resource info per resource value, each carrying the shared resource type. An
     * instance without a resource gives an empty list.
     */
    private static List<NeResourceInfo> resources(NeResInstanceV2 resInstance) {
        List<NeResourceInfo> resources = new ArrayList<>();
        if (resInstance.getNeResource() != null) {
            for (NeResourceItem item : resInstance.getNeResource().getNeResourceValues()) {
                NeResourceInfo info = new NeResourceInfo();
                info.setResId(item.getResUUID());
                info.setResType(resInstance.getNeResource().getNeResourceType());
                resources.add(info);
            }
        }
        return resources;
    }

    /**
     * Copies a v2 plugin and reads its param string as a JSON object into an ordered map. A string
     * that does not parse is kept whole under the key param instead of failing the request.
     */
    private static Plugin plugin(PluginV2 v2) throws ServiceException {
        if (v2 == null) {
            return null;
        }
        Plugin plugin = new Plugin();
        plugin.setId(v2.getId());
        if (StringUtils.isNotBlank(v2.getParam())) {
            try {
                plugin.setParam(ManagerDao.MAPPER.readValue(v2.getParam(),
                    ManagerDao.MAPPER.getTypeFactory().constructMapType(LinkedHashMap.class, String.class,
                        Object.class)));
            } catch (IOException e) {
                plugin.getParam().put("param", v2.getParam());
            }
        }
        return plugin;
    }

    /**
     * Common result shape; the instance id is null for requests rejected before creation.
     */
    private static TaskOperResultV2 result(String instanceId, boolean ok, String message) {
        TaskOperResultV2 result = new TaskOperResultV2();
        result.setTaskId(instanceId);
        result.setStatus(ok);
        result.setErrorCode(ok ? SUCCESS : FAILED);
        result.setErrorMsg(message);
        return result;
    }
}
