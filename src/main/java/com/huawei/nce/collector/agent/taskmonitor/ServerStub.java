/*
 * Each call to sendTaskMessage parses the message content once into a JSON tree and passes it, by
 * message type, to one private handler. Handlers copy the fields they need into insertion-ordered
 * maps, keeping the field order of the posted JSON. Heartbeats and task states go into the static
 * PipelineTasks registry, which this stub shares with other readers in the process. Failed posts
 * and unreadable content are only logged, so nothing is thrown back to the pipeline.
 */
package com.huawei.nce.collector.agent.taskmonitor;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.collector.agent.services.impl.AgentIdentity;
import com.huawei.nce.collector.agent.services.impl.ManagerClient;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.flume.monitor.Stub;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The agent's end of the messages of the pipeline tasks it hosts in its process (loaded by the
 * pipelines' ServerReportProxy): heartbeats and task states are kept (and states told to the
 * manager), request states and packet counts go on to the manager, and maintenance data of the
 * sampling switch goes to the operations service as sample data.
 */
public class ServerStub implements Stub {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ServerStub.class);

    /**
     * Supplies the agent id, group id and IP that are written into outgoing bodies.
     */
    private final AgentIdentity identity = new AgentIdentity();

    @Override
    public void sendTaskMessage(TaskMessage message) {
        // Messages without a type are dropped before any parsing.
        if (message == null || message.getMessageType() == null) {
            return;
        }
        try {
            // Null content gives a null tree, and each handler treats that as having no fields.
            JsonNode content = message.getContent() == null ? null
                : ManagerClient.MAPPER.readTree(message.getContent());
            switch (message.getMessageType()) {
                case HEARTBEAT:
                    // Null state and error leave the stored ones untouched, so a heartbeat only
                    // refreshes lastHeardTime.
                    PipelineTasks.heard(message.getTaskId(), null, null);
                    break;
                case TASK_DESCRIPTION:
                    taskState(message.getTaskId(), content);
                    break;
                case REQUEST_STATUS_REPORT:
                    requestStates(content);
                    break;
                case PACKET_STATISTIC:
                    packetCounts(content);
                    break;
                case MAINT_SWITCH:
                    sampleData(content);
                    break;
                default:
                    LOGGER.info("task message {} of task {} not handled by the agent", message.getMessageType(),
                        message.getTaskId());
                    break;
            }
        } catch (IOException e) {
            // A parse failure drops the whole message, and its content is not logged.
            LOGGER.error("content of task message {} is not readable", message.getMessageType());
        }
    }

    private void taskState(String taskId, JsonNode content) {
        // asText(null) turns a missing field into null, so PipelineTasks keeps the earlier state
        // or error instead of overwriting it.
        String state = content == null ? null : content.path("taskStatus").asText(null);
        PipelineTasks.heard(taskId, state, content == null ? null : content.path("errMsg").asText(null));
        Map<String, Object> notify = new LinkedHashMap<>();
        notify.put("agent_id", identity.getAgentId());
        notify.put("task_id", taskId);
        notify.put("task_status", state);
        // The manager is still notified when state is null, for example when content is null.
        report("/v1/taskmonitor/notify", notify);
    }

    /**
     * The pipeline reports by NE and metric group (and request id when it has one)
     */
    private void requestStates(JsonNode content) {
        List<Map<String, Object>> infos = new ArrayList<>();
        // Null content iterates an empty array, and a missing collectRequestItemList is a missing
        // node that also yields no items.
        for (JsonNode item : content == null ? ManagerClient.MAPPER.createArrayNode()
            : content.path("collectRequestItemList")) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("requestId", item.path("requestId").asText(null));
            info.put("neUuid", item.path("neUuid").asText(null));
            info.put("metricGroupId", item.path("metricGroupId").asText(null));
            String status = item.path("status").asText(null);
            // The pipeline's FAULT becomes FAILED for the manager; any other status, such as
            // RUNNING, passes through unchanged.
            info.put("status", "FAULT".equals(status) ? "FAILED" : status);
            info.put("errorCode", item.path("errorCode").asText(null));
            info.put("errorMsg", item.path("errorMsg").asText(null));
            // Missing round counts become 0.
            info.put("successRounds", item.path("successRounds").asInt(0));
            info.put("failedRounds", item.path("failedRounds").asInt(0));
            info.put("missedRounds", item.path("missedRounds").asInt(0));
            infos.add(info);
        }
        // An empty batch is never posted.
        if (!infos.isEmpty()) {
            report("/v3/monitor/request-status", infos);
        }
    }

    private void packetCounts(JsonNode content) {
        List<Map<String, Object>> counts = new ArrayList<>();
        for (JsonNode count : content == null ? ManagerClient.MAPPER.createArrayNode() : content) {
            @SuppressWarnings("unchecked")
            Map<String, Object> statistic = ManagerClient.MAPPER.convertValue(count, LinkedHashMap.class);
            // putIfAbsent keeps ids the pipeline already sent and fills in only the missing ones.
            statistic.putIfAbsent("agentId", identity.getAgentId());
            statistic.putIfAbsent("groupId", identity.getGroupId());
            counts.add(statistic);
        }
        if (!counts.isEmpty()) {
            report("/v3/statistic/packet-monitor", counts);
        }
    }

    private void sampleData(JsonNode content) {
        if (content == null || !content.isObject()) {
            return;
        }
        // A non-null gpbData selects the gpb form, otherwise schema. resCnt is the size of the
        // chosen field: three gpbData entries give 3, and a missing field gives 0.
        boolean gpb = content.hasNonNull("gpbData");
        Map<String, Object> sample = new LinkedHashMap<>();
        sample.put("opsType", gpb ? "gpb" : "schema");
        sample.put("dateSetId", content.path("resTypeId").asText(null));
        sample.put("agentIp", identity.getIp());
        sample.put("deviceIp", content.path("deviceIp").asText(null));
        // Both spellings are accepted, and xPath wins when present.
        sample.put("xPath", content.has("xPath") ? content.path("xPath").asText(null)
            : content.path("xpath").asText(null));
        sample.put("resCnt", content.path(gpb ? "gpbData" : "schemaData").size());
        List<Map<String, Object>> samples = new ArrayList<>();
        samples.add(sample);
        // The single sample is sent wrapped in a list; a null reply only triggers a warning.
        if (ManagerClient.postOpsMaint("/v1/configuration/mgr/sample-data", samples) == null) {
            LOGGER.warn("sample data of {} not taken by the operations service", sample.get("deviceIp"));
        }
    }

    private static void report(String path, Object body) {
        // A null reply counts as not taken and is only logged; this method does not retry.
        if (ManagerClient.post(path, body) == null) {
            LOGGER.warn("{} not taken by the manager", path);
        }
    }
}
