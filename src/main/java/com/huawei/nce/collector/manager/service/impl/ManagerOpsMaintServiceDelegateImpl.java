/*
 * Builds the operations service's views from request rows in InstanceManager, NE records in
 * NeStore and agents in AgentRegistry, and mostly returns them as JSON text through
 * ManagerDao.json. The request rows are scanned again on every call. getNeList and getNeMetricInfo
 * share collectedGroups, which skips requests in the STOPPED status. System configuration goes
 * through SystemServiceDelegateImpl under COMMON. The maintenance switch is posted once for each
 * online agent and then stored in ManagerDao's configuration table, whatever the agents answered.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerOpsMaintServiceDelegate;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeMetricInfo;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.Plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * What the collector's operations service monitors, as the manager knows it (JSON): the agents, the
 * collection instances, the request groups each agent runs, the NEs being collected and their metric
 * groups; the COMMON system configuration; and the maintenance (sampling) switch, handed to every
 * online agent.
 */
@Component
public class ManagerOpsMaintServiceDelegateImpl implements ManagerOpsMaintServiceDelegate {
    /**
     * Configuration key under COMMON where setMaintSwitch records the requested value.
     */
    private static final String MAINT_SWITCH = "maintSwitch";

    @Autowired
    private InstanceManager instances;

    @Autowired
    private NeStore store;

    @Autowired
    private AgentRegistry registry;

    @Autowired
    private SystemServiceDelegateImpl system;

    @Autowired
    private ManagerDao dao;

    @Override
    public String getTaskList(HttpContext context) throws ServiceException {
        // LinkedHashMap keeps the groups in the order in which each pair's first request row
        // appears.
        Map<String, ObjectNode> groups = new LinkedHashMap<>();
        for (CollectRequestRow row : instances.allRequests()) {
            // A request group is one instance and agent pair. For example, instance "i1" with
            // agent "a2" gives "i1-a2", and every row of that pair folds into the same node.
            String key = row.getInstanceId() + "-" + row.getAgentId();
            // The arrays and zeroed counters are created only on the first row of a pair.
            ObjectNode group = groups.computeIfAbsent(key, k -> {
                ObjectNode node = ManagerDao.MAPPER.createObjectNode();
                node.put("requestGroupId", k);
                node.put("instanceId", row.getInstanceId());
                node.put("agentId", row.getAgentId());
                node.putArray("neUuids");
                node.putArray("metricGroupIds");
                node.put("requestCount", 0);
                node.put("runningCount", 0);
                node.put("failedCount", 0);
                return node;
            });
            // addOnce keeps the NE and metric group arrays free of duplicates, while requestCount
            // counts every row.
            addOnce((ArrayNode) group.get("neUuids"), row.getNeUuid());
            addOnce((ArrayNode) group.get("metricGroupIds"), row.getMetricGroupId());
            group.put("requestCount", group.get("requestCount").asInt() + 1);
            // Rows that are neither RUNNING nor FAILED count only toward requestCount. For
            // example, rows running, failed and stopped give 3, 1 and 1.
            if (InstanceManager.RUNNING.equals(row.getStatus())) {
                group.put("runningCount", group.get("runningCount").asInt() + 1);
            } else if (InstanceManager.FAILED.equals(row.getStatus())) {
                group.put("failedCount", group.get("failedCount").asInt() + 1);
            }
        }
        return ManagerDao.json(new ArrayList<>(groups.values()));
    }

    @Override
    public DefaultOperResult getSystemConfig(HttpContext context, String key) throws ServiceException {
        return system.getSystemConfig(context, key);
    }

    @Override
    public DefaultOperResult updateSystemConfig(HttpContext context, String key, String value)
        throws ServiceException {
        // The value is written under the COMMON type. The result copies status and error fields
        // from that write and echoes the requested value as data.
        OperResult set = system.updateSystemConfig(context, key, value, SystemServiceDelegateImpl.COMMON);
        DefaultOperResult result = new DefaultOperResult();
        result.setStatus(set.getStatus());
        result.setErrorCode(set.getErrorCode());
        result.setErrorMsg(set.getErrorMsg());
        result.setData(value);
        return result;
    }

    @Override
    public String getNeList(HttpContext context, String metricGroupId, String ip, Boolean isShowProperties)
        throws ServiceException {
        List<ObjectNode> nes = new ArrayList<>();
        // Only NEs with at least one request that is not stopped are listed.
        for (Map.Entry<String, Set<String>> collected : collectedGroups().entrySet()) {
            NeBaseInfoWithExt ne = store.getNe(collected.getKey());
            // An NE missing from the store is still listed, with null details.
            String neIp = ne == null ? null : ne.getIp();
            // A null filter matches everything. The metric group must be one of the NE's collected
            // groups, and the IP is compared exactly, so an NE with no store record never passes
            // an IP filter.
            if ((metricGroupId != null && !collected.getValue().contains(metricGroupId))
                || (ip != null && !ip.equals(neIp))) {
                continue;
            }
            ObjectNode node = ManagerDao.MAPPER.createObjectNode();
            node.put("neUuid", collected.getKey());
            node.put("neIp", neIp);
            node.put("neName", ne == null ? null : ne.getSysname());
            node.put("neType", ne == null ? null : ne.getProductType());
            node.put("neVersion", ne == null ? null : ne.getProductVersion());
            node.put("groupId", ne == null ? null : ne.getGroupId());
            ArrayNode groups = node.putArray("metricGroupIds");
            collected.getValue().forEach(groups::add);
            // The full store record is attached only when asked for and when the NE is known.
            if (Boolean.TRUE.equals(isShowProperties) && ne != null) {
                node.set("properties", ManagerDao.MAPPER.valueToTree(ne));
            }
            nes.add(node);
        }
        return ManagerDao.json(nes);
    }

    @Override
    public String getCollectNeInfoByNeIp(HttpContext context, String neIp) throws ServiceException {
        ObjectNode info = ManagerDao.MAPPER.createObjectNode();
        ArrayNode requests = info.putArray("requests");
        // Every stored NE with this IP is visited. When several share it, "ne" holds the last one
        // and "requests" gathers the rows of all of them. An unknown IP gives {"requests":[]} with
        // no "ne" field.
        for (NeBaseInfoWithExt ne : store.allNes()) {
            if (!neIp.equals(ne.getIp())) {
                continue;
            }
            info.set("ne", ManagerDao.MAPPER.valueToTree(ne));
            // The request rows are scanned again for each matching NE.
            for (CollectRequestRow row : instances.allRequests()) {
                if (ne.getUuid().equals(row.getNeUuid())) {
                    requests.add(ManagerDao.MAPPER.valueToTree(row));
                }
            }
        }
        return ManagerDao.json(info);
    }

    @Override
    public String getCollectInstanceList(HttpContext context, String resourceType) throws ServiceException {
        List<ObjectNode> list = new ArrayList<>();
        for (CollectInstance instance : instances.all()) {
            // A null resourceType lists every instance.
            if (resourceType != null && !resourceType.equals(instance.getResourceType())) {
                continue;
            }
            ObjectNode node = ManagerDao.MAPPER.createObjectNode();
            node.put("uuid", instance.getInstanceId());
            node.put("appName", instance.getAppName());
            node.put("resourceType", instance.getResourceType());
            // Metric group ids and NE uuids are flattened into comma-joined strings, not arrays.
            node.put("metricGroupIds", String.join(",", instance.getMetricGroupIds()));
            if (instance.getCollectInterval() != null) {
                node.put("collectInterval", instance.getCollectInterval());
            }
            Plugin input = instance.getPluginConfig() == null ? null : instance.getPluginConfig().getInputPlugin();
            Plugin output = instance.getPluginConfig() == null ? null : instance.getPluginConfig().getOutputPlugin();
            node.put("inputPluginId", input == null ? null : input.getId());
            // Plugin parameters are embedded as JSON text in a string field, not as a nested
            // object.
            node.put("inputPluginParam", input == null ? null : ManagerDao.json(input.getParam()));
            node.put("outputPluginId", output == null ? null : output.getId());
            node.put("outputPluginParam", output == null ? null : ManagerDao.json(output.getParam()));
            // needSubscribe is true only for instances of the RECEIVER kind.
            node.put("needSubscribe", CollectInstance.RECEIVER.equals(instance.getKind()));
            node.put("neResContent", String.join(",", instance.getNeUuids()));
            node.put("authenType", instance.getAuthenType());
            // The reported status is whatever instances.status returns when given the instance id
            // and its stored status.
            node.put("status", instances.status(instance.getInstanceId(), instance.getStatus()));
            node.put("createTime", instance.getCreateTime());
            node.put("errorMsg", instance.getErrorMsg());
            // Distinct error messages of FAILED requests, in first-seen order. For example, two
            // failed rows with "timeout" and one with "auth" give "timeout;auth"; with none the
            // field is null.
            Set<String> errors = new LinkedHashSet<>();
            instances.requests(instance.getInstanceId()).forEach(row -> {
                if (StringUtils.isNotEmpty(row.getErrorMsg()) && InstanceManager.FAILED.equals(row.getStatus())) {
                    errors.add(row.getErrorMsg());
                }
            });
            node.put("requestErrorMsg", errors.isEmpty() ? null : String.join(";", errors));
            list.add(node);
        }
        return ManagerDao.json(list);
    }

    @Override
    public List<NeMetricInfo> getNeMetricInfo(HttpContext context) throws ServiceException {
        List<NeMetricInfo> infos = new ArrayList<>();
        // Same NE-to-groups map as getNeList, returned as typed objects with no filtering.
        for (Map.Entry<String, Set<String>> collected : collectedGroups().entrySet()) {
            NeBaseInfoWithExt ne = store.getNe(collected.getKey());
            NeMetricInfo info = new NeMetricInfo();
            info.setNeUuid(collected.getKey());
            info.setNeIp(ne == null ? null : ne.getIp());
            info.setMetricGroupIds(new ArrayList<>(collected.getValue()));
            infos.add(info);
        }
        return infos;
    }

    @Override
    public String getAgentList(HttpContext context) throws ServiceException {
        // The registry's agents are serialized as they are.
        return ManagerDao.json(registry.agents());
    }

    @Override
    public Boolean setMaintSwitch(HttpContext context, Boolean sw) throws ServiceException {
        // Starts true, so with no online agents the result is true.
        boolean applied = true;
        for (AgentInfo agent : registry.onlineServices()) {
            JsonNode answer = AgentClient.call("post", "/unicollectagentservice/v1/opsmaint/maint-switch", null, sw);
            // The switch counts as applied only when an answer is a boolean equal to the requested
            // value. A missing or non-boolean answer makes the result false.
            applied &= answer != null && answer.isBoolean() && answer.asBoolean() == sw;
        }
        // Stored only after every agent call returns, whether or not the agents applied it.
        dao.setConfig(SystemServiceDelegateImpl.COMMON, MAINT_SWITCH, String.valueOf(sw));
        return applied;
    }

    /**
     * NE to the metric groups of its requests that are not stopped
     */
    private Map<String, Set<String>> collectedGroups() {
        // Keyed by NE uuid, with each NE's metric groups kept in first-seen order without
        // duplicates.
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (CollectRequestRow row : instances.allRequests()) {
            if (!InstanceManager.STOPPED.equals(row.getStatus())) {
                groups.computeIfAbsent(row.getNeUuid(), key -> new LinkedHashSet<>()).add(row.getMetricGroupId());
            }
        }
        return groups;
    }

    /**
     * Compares by text, so a value already in the array leaves it unchanged.
     */
    private static void addOnce(ArrayNode array, String value) {
        for (JsonNode node : array) {
            if (node.asText().equals(value)) {
                return;
            }
        }
        array.add(value);
    }
}
