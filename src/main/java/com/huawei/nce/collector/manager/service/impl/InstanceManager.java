/*
 * Turns a collection instance into request rows, hands them to agents and keeps the instance and
 * request states in step. create expands the instance over NEs, metric groups and resources, and
 * stores the instance document plus one ucm_request row per request. dispatch then picks an agent
 * per NE and a protocol per metric group, posts one batch per agent and protocol, and marks each
 * row RUNNING or FAILED. Agents later report through updateRequestStatus, and most row changes are
 * followed by status(), which derives the instance state from its rows. create, removeRequests,
 * stop and delete are synchronized on this component; updateRequestStatus and save are not, so
 * agent reports can interleave with them.
 */
package com.huawei.nce.collector.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.manager.service.model.AgentInfo;
import com.huawei.nce.collector.manager.service.model.CliProtocolParam;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeResourceInfo;
import com.huawei.nce.collector.manager.service.model.Plugin;
import com.huawei.nce.collector.manager.service.model.PluginConfig;
import com.huawei.nce.collector.manager.service.model.RequestInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Runs the collection instances: an instance becomes one request per NE, metric group and resource;
 * the requests go to the online agents (of the NE's group when it has some, spread over them), one
 * batch per agent and collection protocol, through the agent's collect request service; the agents
 * report each request's state back. The protocol of a metric group comes from the instance's input
 * plugin when it names one, else from how the group is adapted (MIB: SNMP, YANG: NETCONF, CLI: SSH),
 * else from the NE's login parameters.
 */
@Component
public class InstanceManager {
    /**
     * Document type under which instances are stored, read and deleted.
     */
    static final String INSTANCE = "instance";

    /**
     * Status of a request row until its agent accepts it; status() maps it to the instance state
     * STARTING.
     */
    static final String WAITING = "WAITING";

    static final String RUNNING = "RUNNING";

    static final String FAILED = "FAILED";

    static final String STOPPED = "STOPPED";

    static final String FINISHED = "FINISHED";

    /**
     * Used as an instance state: create sets it before dispatch, and status() returns it while any
     * row is WAITING or STARTING.
     */
    static final String STARTING = "STARTING";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InstanceManager.class);

    /**
     * Agent endpoint to which dispatch posts one add batch per agent and protocol.
     */
    private static final String ADD_REQUESTS = "/unicollectagentservice/v3/add-collect-requests";

    /**
     * Agent endpoint to which stopOnAgents posts one stop batch per agent and protocol.
     */
    private static final String STOP_REQUESTS = "/unicollectagentservice/v3/stop-tasks";

    @Autowired
    private ManagerDao dao;

    @Autowired
    private NeStore store;

    @Autowired
    private AgentRegistry registry;

    @Autowired
    private MetricCatalog catalog;

    @Autowired
    private ConnectorManagerServiceDelegateImpl connectors;

    /**
     * An NE to collect from: its base information, login parameters (null: those the manager holds)
     * and resources
     */
    static final class NeTarget {
        private final NeBaseInfo base;

        /**
         * When null, or when it has neither SNMP nor CLI parameters, protocols() reads the NE's
         * stored parameters from NeStore instead.
         */
        private final NeProtocolInfoForV3 protocols;

        private final List<NeResourceInfo> resources;

        NeTarget(NeBaseInfo base, NeProtocolInfoForV3 protocols, List<NeResourceInfo> resources) {
            this.base = base;
            this.protocols = protocols;
            // A null resource list becomes an empty one, so create then makes one row per metric
            // group with a null resource uuid.
            this.resources = resources == null ? new ArrayList<>() : resources;
        }

        NeBaseInfo getBase() {
            return base;
        }
    }

    /**
     * Stores a new instance with its requests and hands the requests to the agents
     *
     * @param instance the instance (id, state and times are set here)
     * @param nes its NEs
     * @param requestType PULL_COMMON or PUSH_COMMON
     * @return the instance as stored after dispatch
     */
    public synchronized CollectInstance create(CollectInstance instance, List<NeTarget> nes, String requestType)
        throws ServiceException {
        // A random UUID without dashes; request ids are this id plus a running number, so rows get
        // ids like <id>-1, <id>-2 in creation order.
        instance.setInstanceId(UUID.randomUUID().toString().replace("-", ""));
        instance.setCreateTime(System.currentTimeMillis());
        // Keyed by NE uuid in input order. An NE listed twice keeps only its last target here and
        // appears once in neUuids, while rows are still made for each listing.
        Map<String, NeTarget> targets = new LinkedHashMap<>();
        List<CollectRequestRow> rows = new ArrayList<>();
        int sequence = 0;
        for (NeTarget ne : nes) {
            targets.put(ne.base.getUuid(), ne);
            List<String> resources = new ArrayList<>();
            ne.resources.forEach(res -> resources.add(res.getResId()));
            // An NE without resources still gets one request per metric group, with a null
            // resource uuid.
            if (resources.isEmpty()) {
                resources.add(null);
            }
            // Rows per NE are metric groups times resources. For example, 2 metric groups and an
            // NE with 3 resources give 6 rows, and an NE with no resources gives 2.
            for (String group : instance.getMetricGroupIds()) {
                for (String resUuid : resources) {
                    CollectRequestRow row = new CollectRequestRow();
                    row.setRequestId(instance.getInstanceId() + "-" + (++sequence));
                    row.setInstanceId(instance.getInstanceId());
                    row.setNeUuid(ne.base.getUuid());
                    row.setMetricGroupId(group);
                    row.setResUuid(resUuid);
                    row.setStatus(WAITING);
                    rows.add(row);
                }
            }
        }
        instance.setNeUuids(new ArrayList<>(targets.keySet()));
        instance.setStatus(STARTING);
        // The instance and all rows are stored before dispatch, because dispatch and fail only
        // update rows that already exist, by request id.
        save(instance);
        for (CollectRequestRow row : rows) {
            insert(row);
        }
        // dispatch writes agent, protocol and RUNNING or FAILED to the rows, so the state is
        // recomputed from the table. With no rows (no NEs or no metric groups), the state stays
        // STARTING.
        dispatch(instance, rows, targets, requestType);
        instance.setStatus(status(instance.getInstanceId(), instance.getStatus()));
        save(instance);
        return instance;
    }

    public CollectInstance get(String instanceId) throws ServiceException {
        return dao.getDoc(INSTANCE, instanceId, CollectInstance.class);
    }

    public List<CollectInstance> all() throws ServiceException {
        return dao.listDocs(INSTANCE, CollectInstance.class);
    }

    /**
     * Stamps the update time and stores the instance under its id, passing the app name along with
     * it.
     */
    public void save(CollectInstance instance) throws ServiceException {
        instance.setUpdateTime(System.currentTimeMillis());
        dao.putDoc(INSTANCE, instance.getInstanceId(), instance.getAppName(), instance);
    }

    /**
     * Sorted by request_id as text, so <id>-10 comes before <id>-2.
     */
    public List<CollectRequestRow> requests(String instanceId) {
        return dao.jdbc().query("SELECT * FROM ucm_request WHERE instance_id = ? ORDER BY request_id", this::row,
            instanceId);
    }

    /**
     * Every request of every instance
     */
    public List<CollectRequestRow> allRequests() {
        return dao.jdbc().query("SELECT * FROM ucm_request ORDER BY instance_id, request_id", this::row);
    }

    /**
     * Maps one ucm_request row. Null round counters and a null update time read as 0, since JDBC
     * getInt and getLong return 0 for SQL NULL.
     */
    private CollectRequestRow row(ResultSet rs, int index) throws SQLException {
        CollectRequestRow row = new CollectRequestRow();
        row.setRequestId(rs.getString("request_id"));
        row.setInstanceId(rs.getString("instance_id"));
        row.setNeUuid(rs.getString("ne_uuid"));
        row.setMetricGroupId(rs.getString("metric_group_id"));
        row.setResUuid(rs.getString("res_uuid"));
        row.setAgentId(rs.getString("agent_id"));
        row.setProtocol(rs.getString("protocol"));
        row.setStatus(rs.getString("status"));
        row.setErrorCode(rs.getString("error_code"));
        row.setErrorMsg(rs.getString("error_msg"));
        row.setSuccessRounds(rs.getInt("success_rounds"));
        row.setFailedRounds(rs.getInt("failed_rounds"));
        row.setMissedRounds(rs.getInt("missed_rounds"));
        row.setUpdateTime(rs.getLong("update_time"));
        return row;
    }

    /**
     * The state of an instance from its requests: running while one runs, failed when all failed,
     * stopped when all stopped, finished when all ended and some finished, starting while some
     * wait; an instance without requests keeps the state it has
     */
    public String status(String instanceId, String current) {
        // Works on the distinct states of the rows only, not on their counts.
        Set<String> states = new HashSet<>();
        requests(instanceId).forEach(row -> states.add(row.getStatus()));
        if (states.isEmpty()) {
            return current;
        }
        if (states.contains(RUNNING)) {
            return RUNNING;
        }
        if (states.contains(WAITING) || states.contains(STARTING)) {
            return STARTING;
        }
        // All rows in one ended state give that state, whatever it is.
        if (states.size() == 1) {
            return states.iterator().next();
        }
        // With mixed ended states, FINISHED wins, then FAILED, else STOPPED. So {FAILED, STOPPED}
        // gives FAILED, {FINISHED, FAILED} gives FINISHED, and two other state names give STOPPED.
        return states.contains(FINISHED) ? FINISHED : states.contains(FAILED) ? FAILED : STOPPED;
    }

    /**
     * Applies the request states the agents report to requests that are not stopped, each for its
     * request id, or (a state a pipeline reports by NE and metric group) for the requests of that NE and group
     *
     * @return how many of the states matched requests
     */
    public int updateRequestStatus(List<RequestInfo> infos) {
        int known = 0;
        Set<String> instances = new LinkedHashSet<>();
        for (RequestInfo info : infos) {
            // Null entries and entries without a state are skipped and not counted.
            if (info == null || info.getStatus() == null) {
                continue;
            }
            // Without a request id, the state goes to every non-stopped row of that NE and metric
            // group, across all instances.
            List<String> requestIds = info.getRequestId() != null ? Collections.singletonList(info.getRequestId())
                : dao.jdbc().queryForList("SELECT request_id FROM ucm_request WHERE ne_uuid = ? AND metric_group_id = ?"
                    + " AND status <> ?", String.class, info.getNeUuid(), info.getMetricGroupId(), STOPPED);
            boolean matched = false;
            for (String requestId : requestIds) {
                // The status condition leaves stopped rows untouched even when they are addressed
                // by id. Rounds are added to the counters, with null counting as 0, and the
                // message is cut to 1024 characters.
                int updated = dao.jdbc().update("UPDATE ucm_request SET status = ?, error_code = ?, error_msg = ?,"
                        + " success_rounds = success_rounds + ?, failed_rounds = failed_rounds + ?,"
                        + " missed_rounds = missed_rounds + ?, update_time = ? WHERE request_id = ? AND status <> ?",
                    info.getStatus().name(), info.getErrorCode(), StringUtils.abbreviate(info.getErrorMsg(), 1024),
                    rounds(info.getSuccessRounds()), rounds(info.getFailedRounds()), rounds(info.getMissedRounds()),
                    System.currentTimeMillis(), requestId, STOPPED);
                if (updated > 0) {
                    matched = true;
                    instances.addAll(dao.jdbc().queryForList("SELECT instance_id FROM ucm_request WHERE request_id = ?",
                        String.class, requestId));
                }
            }
            // Counts one per report that changed at least one row, not one per row.
            known += matched ? 1 : 0;
        }
        // Each touched instance is recomputed once, after all reports are applied. A failure is
        // logged so the remaining instances are still saved.
        for (String instanceId : instances) {
            try {
                CollectInstance instance = get(instanceId);
                if (instance != null) {
                    instance.setStatus(status(instanceId, instance.getStatus()));
                    save(instance);
                }
            } catch (ServiceException e) {
                LOGGER.error("state of instance {} not updated: {}", instanceId, e.getMessage());
            }
        }
        return known;
    }

    /**
     * Stops requests of an instance on their agents and removes them
     *
     * @param instanceId instance
     * @param which the requests to remove
     * @return how many were removed
     */
    public synchronized int removeRequests(String instanceId, Predicate<CollectRequestRow> which)
        throws ServiceException {
        // For an unknown instance, nothing is stopped or removed and 0 is returned.
        CollectInstance instance = get(instanceId);
        if (instance == null) {
            return 0;
        }
        List<CollectRequestRow> removed = new ArrayList<>();
        for (CollectRequestRow row : requests(instanceId)) {
            if (which.test(row)) {
                removed.add(row);
            }
        }
        // Agents are told first, from the rows as read. Rows without an agent, or already STOPPED
        // or FAILED, are skipped there. The rows are deleted even when an agent does not answer.
        stopOnAgents(instance, removed);
        for (CollectRequestRow row : removed) {
            dao.jdbc().update("DELETE FROM ucm_request WHERE request_id = ?", row.getRequestId());
        }
        // neUuids is rebuilt from the rows left, so an NE drops out once its last request is
        // removed. With no rows left, the instance becomes STOPPED, where status() would have kept
        // the current state.
        Set<String> left = new LinkedHashSet<>();
        requests(instanceId).forEach(row -> left.add(row.getNeUuid()));
        instance.setNeUuids(new ArrayList<>(left));
        instance.setStatus(left.isEmpty() ? STOPPED : status(instanceId, instance.getStatus()));
        save(instance);
        return removed.size();
    }

    /**
     * Stops every request of an instance on its agent; the requests stay, stopped
     */
    public synchronized void stop(CollectInstance instance) throws ServiceException {
        List<CollectRequestRow> rows = requests(instance.getInstanceId());
        stopOnAgents(instance, rows);
        // Every row becomes STOPPED, failed ones included. From then on updateRequestStatus
        // ignores the rows, since it excludes stopped ones.
        dao.jdbc().update("UPDATE ucm_request SET status = ?, update_time = ? WHERE instance_id = ?", STOPPED,
            System.currentTimeMillis(), instance.getInstanceId());
        instance.setStatus(STOPPED);
        save(instance);
    }

    /**
     * Stops an instance and forgets it with its requests
     */
    public synchronized void delete(CollectInstance instance) throws ServiceException {
        // Stopping first lets the stop reach the agents while the rows still name the agent and
        // protocol running them.
        stop(instance);
        dao.jdbc().update("DELETE FROM ucm_request WHERE instance_id = ?", instance.getInstanceId());
        dao.deleteDoc(INSTANCE, instance.getInstanceId());
    }

    private void dispatch(CollectInstance instance, List<CollectRequestRow> rows, Map<String, NeTarget> targets,
        String requestType) throws ServiceException {
        Map<String, List<CollectRequestRow>> batches = new LinkedHashMap<>();
        Map<String, AgentInfo> agentOf = new LinkedHashMap<>();
        // Round-robin counter shared by all NEs of this call; it advances once per NE, not once
        // per row.
        int next = 0;
        for (CollectRequestRow row : rows) {
            NeTarget ne = targets.get(row.getNeUuid());
            // If no agent is online, the row fails and keeps a null agent id, which later raises
            // the alarm below.
            List<AgentInfo> agents = registry.onlineAgents(ne.base.getGroupId());
            if (agents.isEmpty()) {
                fail(row, "unicollectmgr.instance.noAgent", "no collection agent is available");
                continue;
            }
            // An NE keeps the agent first chosen for it, so all its rows go to one agent. For
            // example, with agents [a, b] and NEs X, Y, Z of one group, X gets a, Y gets b and Z
            // gets a.
            AgentInfo agent = agentOf.get(ne.base.getUuid());
            if (agent == null) {
                agent = agents.get(next++ % agents.size());
                agentOf.put(ne.base.getUuid(), agent);
            }
            String protocol = protocol(instance, row.getMetricGroupId(), ne);
            row.setAgentId(agent.getAgentId());
            row.setProtocol(protocol);
            dao.jdbc().update("UPDATE ucm_request SET agent_id = ?, protocol = ? WHERE request_id = ?",
                agent.getAgentId(), protocol, row.getRequestId());
            // The batch key joins agent id and protocol with a newline and is split again below;
            // batches keep the order in which they were first seen.
            batches.computeIfAbsent(agent.getAgentId() + "\n" + protocol, key -> new ArrayList<>()).add(row);
        }
        // Raises one alarm per instance when any row found no agent.
        if (rows.stream().anyMatch(row -> row.getAgentId() == null)) {
            UniCollectAlarmUtil.getInstance().alarm(UnicollectAlarmEnum.NO_AVAILABLE_AGENT_ALARM,
                "collection instance " + instance.getInstanceId() + " of " + instance.getAppName() + " has no agent",
                "unicollect", "UniCollectManagerService");
        }
        for (Map.Entry<String, List<CollectRequestRow>> batch : batches.entrySet()) {
            String[] key = batch.getKey().split("\n");
            AgentInfo agent = registry.getAgent(key[0]);
            JsonNode answer = AgentClient.call("post", ADD_REQUESTS, null, Collections.singletonList(
                collectRequests(instance, agent, key[1], requestType, batch.getValue(), targets)));
            // A null answer counts as the agent refusing the whole batch.
            if (answer == null) {
                batch.getValue().forEach(row -> fail(row, "unicollectmgr.instance.agentUnreachable",
                    "agent " + key[0] + " did not take the requests"));
                continue;
            }
            Set<String> failed = new HashSet<>();
            // Only the ids the agent lists fail, all with the answer's single error code and
            // message; a missing field reads as null.
            answer.path("failedRequestIds").forEach(id -> failed.add(id.asText()));
            for (CollectRequestRow row : batch.getValue()) {
                if (failed.contains(row.getRequestId())) {
                    fail(row, answer.path("errorCode").asText(null), answer.path("errorMsg").asText(null));
                } else {
                    // Only a row still WAITING moves to RUNNING, so a state the agent has already
                    // reported through updateRequestStatus is not overwritten.
                    dao.jdbc().update("UPDATE ucm_request SET status = ?, update_time = ? WHERE request_id = ?"
                        + " AND status = ?", RUNNING, System.currentTimeMillis(), row.getRequestId(), WAITING);
                }
            }
        }
    }

    private ObjectNode collectRequests(CollectInstance instance, AgentInfo agent, String protocol, String requestType,
        List<CollectRequestRow> rows, Map<String, NeTarget> targets) throws ServiceException {
        ObjectNode request = ManagerDao.MAPPER.createObjectNode();
        request.put("requestGroupId", instance.getInstanceId());
        // The agent request id has the form <instance>-<agent>-<protocol>, the same form
        // stopOnAgents builds, so a stop addresses the batch as it was sent.
        request.put("agentRequestId", instance.getInstanceId() + "-" + agent.getAgentId() + "-" + protocol);
        request.put("agentId", agent.getAgentId());
        request.put("agentGroupId", agent.getGroupId());
        request.put("requestType", requestType);
        request.put("collectProtocol", protocol);
        ArrayNode requestIds = request.putArray("requestIds");
        // Groups and NEs are deduplicated in batch order, because a batch holds one row per NE,
        // group and resource.
        Set<String> groups = new LinkedHashSet<>();
        Set<String> nes = new LinkedHashSet<>();
        for (CollectRequestRow row : rows) {
            requestIds.add(row.getRequestId());
            groups.add(row.getMetricGroupId());
            nes.add(row.getNeUuid());
        }
        request.set("pluginConfig", pluginConfig(instance.getPluginConfig()));
        request.put("metricResType", instance.getResourceType());
        ArrayNode groupIds = request.putArray("metricGroupIds");
        groups.forEach(groupIds::add);
        // collectInterval is sent only when it is set.
        if (instance.getCollectInterval() != null) {
            request.put("collectInterval", instance.getCollectInterval().longValue());
        }
        ArrayNode neInfos = request.putArray("neInfos");
        for (String neUuid : nes) {
            neInfos.add(neInfo(targets.get(neUuid), protocol));
        }
        request.put("authenType", instance.getAuthenType());
        // the plugins of the requests read the instance's pipeline configuration as runtime parameter "context"
        ObjectNode extendData = instance.getExtendData() == null ? ManagerDao.MAPPER.createObjectNode()
            : ManagerDao.MAPPER.valueToTree(instance.getExtendData());
        // A context already present in the extend data takes precedence over the pipeline context.
        if (instance.getPipelineContext() != null && !extendData.has("context")) {
            extendData.put("context", instance.getPipelineContext());
        }
        request.set("extendData", extendData);
        return request;
    }

    private ObjectNode neInfo(NeTarget ne, String protocol) throws ServiceException {
        ObjectNode info = ManagerDao.MAPPER.createObjectNode();
        info.set("baseInfo", ManagerDao.MAPPER.valueToTree(ne.base));
        info.set("resources", ManagerDao.MAPPER.valueToTree(ne.resources));
        // The CLI login goes first, then SNMP; an NE with neither sends an empty list.
        NeProtocolInfoForV3 protocols = protocols(ne);
        ArrayNode list = info.putArray("protocols");
        if (protocols.getCli() != null) {
            list.add(cliConfig(protocols.getCli(), protocol));
        }
        if (protocols.getSnmp() != null) {
            ObjectNode snmp = ManagerDao.MAPPER.valueToTree(protocols.getSnmp());
            snmp.put("type", "SNMP");
            list.add(snmp);
        }
        info.set("connectors", ManagerDao.MAPPER.valueToTree(connectors.getConnectorsInfo(null,
            ne.base.getGroupId(), ne.base.getIp())));
        return info;
    }

    /**
     * The CLI login as the protocol of the requests needs it: NETCONF over the CLI login, else the
     * CLI protocol it is (SSH for SFTP requests, whose file transfers go through the SSH connection)
     */
    private static ObjectNode cliConfig(CliProtocolParam cli, String protocol) {
        ObjectNode config = ManagerDao.MAPPER.valueToTree(cli);
        if ("NETCONF".equals(protocol)) {
            config.put("type", "NETCONF");
        } else {
            // A CLI login without a type is sent as SSH.
            config.put("type", cli.getType() == null ? "SSH" : cli.getType().name());
        }
        return config;
    }

    private NeProtocolInfoForV3 protocols(NeTarget ne) throws ServiceException {
        // Given parameters count only when they carry SNMP or CLI. Otherwise the stored ones are
        // read from NeStore, on every call.
        if (ne.protocols != null && (ne.protocols.getSnmp() != null || ne.protocols.getCli() != null)) {
            return ne.protocols;
        }
        return store.getProtocols(ne.base.getUuid());
    }

    private String protocol(CollectInstance instance, String metricGroupId, NeTarget ne) throws ServiceException {
        // The hint is matched as a lowercase substring in the order SNMP, NETCONF, SFTP; a null
        // hint matches nothing. For example, "KpiFile-Input" gives SFTP, and a hint naming both
        // snmp and netconf gives SNMP.
        String hint = StringUtils.defaultString(instance.getProtocolHint()).toLowerCase(Locale.ENGLISH);
        if (hint.contains("snmp")) {
            return "SNMP";
        }
        if (hint.contains("netconf")) {
            return "NETCONF";
        }
        if (hint.contains("sftp") || hint.contains("kpifile")) {
            return "SFTP";
        }
        // Next come the model types adapted for the metric group, with MIB before YANG before CLI.
        Set<String> modelTypes = catalog.modelTypes(metricGroupId);
        if (modelTypes.contains("MIB")) {
            return "SNMP";
        }
        if (modelTypes.contains("YANG")) {
            return "NETCONF";
        }
        if (modelTypes.contains("CLI")) {
            return "SSH";
        }
        // As a last resort, SNMP when the NE has SNMP login parameters, else SSH.
        return protocols(ne).getSnmp() != null ? "SNMP" : "SSH";
    }

    private static ObjectNode pluginConfig(PluginConfig pluginConfig) throws ServiceException {
        ObjectNode config = ManagerDao.MAPPER.createObjectNode();
        if (pluginConfig != null) {
            putPlugin(config, "input", "INPUT", pluginConfig.getInputPlugin());
            putPlugin(config, "parser", "PARSER", pluginConfig.getParserPlugin());
            putPlugin(config, "output", "OUTPUT", pluginConfig.getOutputPlugin());
        }
        return config;
    }

    private static void putPlugin(ObjectNode config, String name, String type, Plugin plugin) throws ServiceException {
        if (plugin == null) {
            return;
        }
        ObjectNode node = config.putObject(name);
        node.put("type", type);
        node.put("pluginId", plugin.getId());
        // Null or empty parameters are sent as an explicit null; otherwise they are serialized by
        // ManagerDao.json.
        node.put("customParam", plugin.getParam() == null || plugin.getParam().isEmpty() ? null
            : ManagerDao.json(plugin.getParam()));
    }

    private void stopOnAgents(CollectInstance instance, Collection<CollectRequestRow> rows) {
        Map<String, List<CollectRequestRow>> batches = new LinkedHashMap<>();
        for (CollectRequestRow row : rows) {
            // Rows never dispatched, already stopped or already failed need no stop message.
            if (row.getAgentId() == null || STOPPED.equals(row.getStatus()) || FAILED.equals(row.getStatus())) {
                continue;
            }
            batches.computeIfAbsent(row.getAgentId() + "\n" + row.getProtocol(), key -> new ArrayList<>()).add(row);
        }
        for (Map.Entry<String, List<CollectRequestRow>> batch : batches.entrySet()) {
            String[] key = batch.getKey().split("\n");
            ObjectNode stop = ManagerDao.MAPPER.createObjectNode();
            stop.put("requestGroupId", instance.getInstanceId());
            stop.put("agentRequestId", instance.getInstanceId() + "-" + key[0] + "-" + key[1]);
            stop.put("agentId", key[0]);
            ArrayNode ids = stop.putArray("requestIds");
            Set<String> groups = new LinkedHashSet<>();
            Set<String> nes = new LinkedHashSet<>();
            for (CollectRequestRow row : batch.getValue()) {
                ids.add(row.getRequestId());
                groups.add(row.getMetricGroupId());
                nes.add(row.getNeUuid());
            }
            ArrayNode groupIds = stop.putArray("metricGroupIds");
            groups.forEach(groupIds::add);
            ArrayNode neInfos = stop.putArray("neInfos");
            // The stop message carries only the NE uuids, not the full NE information.
            nes.forEach(neUuid -> neInfos.addObject().putObject("baseInfo").put("uuid", neUuid));
            // A stop the agent does not answer is only logged; callers go on to change the rows.
            if (AgentClient.call("post", STOP_REQUESTS, null, Collections.singletonList(stop)) == null) {
                LOGGER.warn("agent {} did not stop the requests of instance {}", key[0], instance.getInstanceId());
            }
        }
    }

    private void insert(CollectRequestRow row) {
        // The protocol is not written here; dispatch fills in agent and protocol afterwards.
        dao.jdbc().update("INSERT INTO ucm_request (request_id, instance_id, ne_uuid, metric_group_id, res_uuid,"
                + " agent_id, status, update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", row.getRequestId(),
            row.getInstanceId(), row.getNeUuid(), row.getMetricGroupId(), row.getResUuid(), row.getAgentId(),
            row.getStatus(), System.currentTimeMillis());
    }

    private void fail(CollectRequestRow row, String errorCode, String errorMsg) {
        // Marks the row FAILED both in memory and in the table; the message is cut to 1024
        // characters.
        row.setStatus(FAILED);
        dao.jdbc().update("UPDATE ucm_request SET status = ?, error_code = ?, error_msg = ?, update_time = ?"
                + " WHERE request_id = ?", FAILED, errorCode, StringUtils.abbreviate(errorMsg, 1024),
            System.currentTimeMillis(), row.getRequestId());
    }

    /**
     * Null counts in a report add nothing.
     */
    private static int rounds(Integer value) {
        return value == null ? 0 : value;
    }
}
