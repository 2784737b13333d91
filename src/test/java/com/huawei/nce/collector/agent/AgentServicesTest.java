/*
 * Exercises the collector agent's REST endpoints over HTTP through UniCollectProgram's static
 * helpers, which send requests, parse JSON answers and swap system properties. All tests share the
 * agent and its pipeline, so names carry a random ID suffix and counts are compared with values
 * read just before. A test that moves nce.app.root or hfs.root to a temp folder puts the old value
 * back in a finally block. The last test reads the manager's database to see a task state sent
 * through the task monitor stub.
 */
package com.huawei.nce.collector.agent;

import static com.huawei.nce.collector.manager.UniCollectProgram.delete;
import static com.huawei.nce.collector.manager.UniCollectProgram.get;
import static com.huawei.nce.collector.manager.UniCollectProgram.json;
import static com.huawei.nce.collector.manager.UniCollectProgram.post;
import static com.huawei.nce.collector.manager.UniCollectProgram.put;
import static com.huawei.nce.collector.manager.UniCollectProgram.restore;
import static com.huawei.nce.collector.manager.UniCollectProgram.setProperty;
import static com.huawei.nce.collector.manager.UniCollectProgram.tempDir;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.collector.agent.taskmonitor.ServerStub;
import com.huawei.nce.collector.manager.UniCollectProgram;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The collector agent's REST services (045) as the program serves them, over HTTP: the agent of the
 * running collection pipeline answers /collectoragent and /unicollectagentservice.
 */
class AgentServicesTest {
    private static final String AGENT = "/rest/unicollectagentservice";

    private static final String COLLECTOR_AGENT = "/rest/collectoragent";

    /**
     * The random eight-character suffix keeps this run's sessions, requests, pipelines, plugins
     * and tasks apart from leftovers of earlier runs.
     */
    private static final String ID = "h2t-" + UUID.randomUUID().toString().substring(0, 8);

    @Test
    void aliveTellsTheAgentAndItsPipeline() throws Exception {
        JsonNode alive = json(get(COLLECTOR_AGENT + "/v1/alive"));
        assertTrue(alive.path("pipelineRunning").asBoolean());
        // The agent answers on the program's own REST port.
        assertEquals(System.getProperty("nce.rest.port"), alive.path("agentPort").asText());
    }

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, get(AGENT + "/v1/healthcheck").statusCode());
    }

    @Test
    void lvsHeartBeatTellsWhetherAPortListens() throws Exception {
        // The REST host's port is known to listen, so the heart-beat must report true; a port that
        // is not a number is refused with paramsWrong.
        String port = System.getProperty("nce.rest.port");
        assertTrue(json(get(COLLECTOR_AGENT + "/v1/lvs/heart-beat?port=" + port)).path("status").asBoolean());
        assertEquals("unicollectagent.lvs.paramsWrong",
            json(get(COLLECTOR_AGENT + "/v1/lvs/heart-beat?port=x")).path("errorCode").asText());
    }

    @Test
    void maintSwitchIsAppliedByThePipeline() throws Exception {
        // Each answer echoes the new switch state; switching it back off at the end leaves the
        // shared pipeline as the other tests expect it.
        assertTrue(json(post(AGENT + "/v1/opsmaint/maint-switch", "true")).asBoolean());
        assertTrue(json(get(COLLECTOR_AGENT + "/v1/alive")).path("maintSwitch").asBoolean());
        assertFalse(json(post(AGENT + "/v1/opsmaint/maint-switch", "false")).asBoolean());
    }

    @Test
    void sslSettingsAreWrittenAndCheckedAgainstABaseline() throws Exception {
        // Settings are written under nce.app.root, so it is pointed at a temp folder for this test
        // only.
        Path root = tempDir("agent-approot");
        String old = setProperty("nce.app.root", root.toString());
        try {
            Map<String, Object> update = Collections.singletonMap("items",
                Collections.singletonMap("sslProtocol", Arrays.asList("TLSv1.2", "TLSv1.1")));
            assertEquals("unicollectagent.security.success",
                json(put(AGENT + "/v1/security-config-update/ssl", update)).path("errorCode").asText());
            assertTrue(Files.exists(root.resolve("conf/agentconf/UniCollectAgentService_ssl.json")));
            // The baseline allows only TLSv1.2, so the TLSv1.1 from the update is reported as the
            // risk item and graded MEDIUM.
            Map<String, Object> baseline = Collections.singletonMap("items",
                Collections.singletonMap("sslProtocol", Collections.singletonList("TLSv1.2")));
            JsonNode check = json(post(AGENT + "/v1/security-config-check/ssl", baseline));
            assertEquals("MEDIUM", check.path("riskLevel").asText());
            assertEquals("TLSv1.1", check.path("riskItems").path("sslProtocol").get(0).asText());
        } finally {
            restore("nce.app.root", old);
        }
    }

    @Test
    void hfsLocalFileIsFoundAndDeleted() throws Exception {
        Path hfs = tempDir("agent-hfs");
        String old = setProperty("hfs.root", hfs.toString());
        try {
            // One file in kpi/ID makes the folder report EXIST; delete then removes the folder
            // together with its file.
            Files.createDirectories(hfs.resolve("kpi/" + ID));
            Files.write(hfs.resolve("kpi/" + ID + "/f.txt"), "x".getBytes());
            String query = "?fileRelativePath=kpi/" + ID;
            assertEquals("EXIST", json(get(AGENT + "/v1/hfs-local-file/status" + query)).path("localFileStatus").asText());
            assertTrue(json(delete(AGENT + "/v1/hfs-local-file" + query)).path("status").asBoolean());
            assertFalse(Files.exists(hfs.resolve("kpi/" + ID)));
        } finally {
            restore("hfs.root", old);
        }
    }

    @Test
    void snmpAgentPingsAndChecksSnmpJobs() throws Exception {
        Map<String, Object> ping = new LinkedHashMap<>();
        ping.put("sessionID", ID);
        ping.put("ping-params", Collections.singletonMap("ne1", "127.0.0.1"));
        JsonNode pinged = json(post(COLLECTOR_AGENT + "/v1/snmpagent/pingjob", ping));
        assertEquals("true", pinged.path("ping_resps").path("ne1").asText());
        // A job with an empty feature is refused with paramsWrong.
        JsonNode job = json(post(COLLECTOR_AGENT + "/v1/snmpagent/snmpjob",
            "[{\"sessionID\":\"" + ID + "\",\"feature\":\"\"}]"));
        assertEquals("unicollectagent.snmpOperation.paramsWrong", job.path("error_code").asText());
    }

    @Test
    void trafficLimitPolicyNeedsAPositiveTime() throws Exception {
        // A discard time of 1 sets a deadline later than zero; a time of 0 is refused.
        JsonNode limited = json(post(AGENT + "/v3/traffic-limit/policy",
            Collections.singletonMap("discardPacketTime", 1)));
        assertTrue(limited.path("status").asBoolean());
        assertTrue(limited.path("discardPacketDeadline").asLong() > 0);
        assertEquals("unicollectagent.trafficLimit.paramsWrong", json(post(AGENT + "/v3/traffic-limit/policy",
            Collections.singletonMap("discardPacketTime", 0))).path("errorCode").asText());
    }

    @Test
    void whitelistPartsAreGatheredUntilTheLast() throws Exception {
        // The two calls must run in this order: the first only gathers two entries, and the last
        // adds one more and applies all three.
        assertEquals("2 entries gathered", json(post(COLLECTOR_AGENT + "/v1/whitelist?isLastReq=false",
            "[{\"ip\":\"127.0.0.1\"},{\"ip\":\"127.0.0.2\"}]")).path("errorMsg").asText());
        assertEquals("whitelist of 3 entries applied", json(post(COLLECTOR_AGENT + "/v1/whitelist?isLastReq=true",
            "[{\"ip\":\"127.0.0.3\"}]")).path("errorMsg").asText());
    }

    @Test
    void taskGroupWhitelistTakesTheNesAndTheirSourceAddresses() throws Exception {
        // The NE's own ip and its single local source ip make two addresses.
        String ne = "[{\"baseInfo\":{\"uuid\":\"" + ID + "\",\"ip\":\"127.0.0.5\",\"localSrcIps\":[\"127.0.0.6\"]}}]";
        JsonNode result = json(put(COLLECTOR_AGENT + "/v3/whitelist/" + ID, ne));
        assertEquals("2 addresses in the whitelist of " + ID, result.path("errorMsg").asText());
    }

    @Test
    void wlanCalibrationTacticGoesToThePipeline() throws Exception {
        String tactic = "{\"sessionUuid\":\"" + ID + "\",\"pkgSequence\":1,\"neParam\":{\"mac\":\"00:11:22:33:44:55\"}}";
        JsonNode answer = json(post(AGENT + "/v3/wlan-dev/calibration?taskId=collector", tactic));
        assertTrue(answer.path("status").asBoolean());
        // The same tactic without neParam is refused.
        JsonNode refused = json(post(AGENT + "/v3/wlan-dev/calibration?taskId=collector",
            "{\"sessionUuid\":\"" + ID + "\",\"pkgSequence\":1}"));
        assertEquals("unicollectagent.calibration.paramsWrong", refused.path("errorCode").asText());
    }

    @Test
    void collectRequestsRunUntilStopped() throws Exception {
        // requestCount is read first because other tests may leave requests running, and the later
        // checks compare against it.
        int before = json(get(COLLECTOR_AGENT + "/v1/alive")).path("requestCount").asInt();
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("requestGroupId", ID);
        request.put("agentRequestId", ID);
        request.put("requestType", "PUSH_COMMON");
        request.put("collectProtocol", "SNMP");
        request.put("requestIds", Collections.singletonList(ID));
        request.put("metricGroupIds", Collections.singletonList("mg1"));
        request.put("neInfos", Collections.singletonList(Collections.singletonMap("baseInfo",
            Collections.singletonMap("uuid", ID))));
        List<Object> requests = Collections.singletonList(request);
        assertTrue(json(post(AGENT + "/v3/add-collect-requests", requests)).path("status").asBoolean());
        assertEquals(before + 1, json(get(COLLECTOR_AGENT + "/v1/alive")).path("requestCount").asInt());
        // Stopping uses the same ids without the NE list; once the request is stopped, deleting it
        // reports it as not running.
        Map<String, Object> stop = new LinkedHashMap<>(request);
        stop.remove("neInfos");
        assertTrue(json(post(AGENT + "/v3/stop-tasks", Collections.singletonList(stop))).path("status").asBoolean());
        assertEquals(before, json(get(COLLECTOR_AGENT + "/v1/alive")).path("requestCount").asInt());
        JsonNode again = json(post(AGENT + "/v3/delete-collect-requests", stop));
        assertEquals("request " + ID + " is not running", again.path("errorMsg").asText());
    }

    @Test
    void pipelineRequestsStopWithTheirPipelineAndPluginsAreInstalled() throws Exception {
        String pipeline = "[{\"requestId\":\"" + ID + "\",\"pipelineId\":\"" + ID + "\",\"metricGroupId\":\"mg1\","
            + "\"neInfo\":{\"baseInfo\":{\"uuid\":\"" + ID + "\",\"ip\":\"127.0.0.8\"}}}]";
        // Starting a collection pipeline with one request and then deleting the pipeline instance
        // reports that single request as stopped.
        assertTrue(json(post(AGENT + "/v3/pipeline/collection", pipeline)).path("status").asBoolean());
        assertEquals("1 requests of pipeline " + ID + " stopped; Successful.",
            json(delete(AGENT + "/v3/pipeline/instance/" + ID)).path("errorMsg").asText());
        Path root = tempDir("agent-plugins");
        String old = setProperty("nce.app.root", root.toString());
        try {
            // The answers are not checked; only the files written under extendedlib/ID are.
            json(post(AGENT + "/v3/pipeline/plugin", "{\"pluginName\":\"" + ID + "\",\"base64Plugin\":\"UEsDBA==\"}"));
            json(post(AGENT + "/v3/pipeline/plugin-config", "[{\"pluginId\":\"" + ID + "\",\"configs\":{\"k\":\"v\"}}]"));
            Path dir = root.resolve("extendedlib/" + ID);
            // The jar holds the plugin bytes sent as base64Plugin, expected to be 4 bytes long,
            // and the configs map is written as key=value lines.
            assertEquals(4, Files.size(dir.resolve(ID + ".jar")));
            assertTrue(Files.readAllLines(dir.resolve(ID + ".properties")).contains("k=v"));
        } finally {
            restore("nce.app.root", old);
        }
    }

    @Test
    void pipelineTaskStateReachesTheManager() throws Exception {
        // Started explicitly before the task monitor stub sends its message.
        UniCollectProgram.start();
        TaskMessage message = new TaskMessage();
        message.setTaskId(ID);
        message.setMessageType(TaskMessageType.TASK_DESCRIPTION);
        message.setContent("{\"taskStatus\":\"RUNNING\"}".getBytes(StandardCharsets.UTF_8));
        // A TASK_DESCRIPTION message with taskStatus RUNNING, sent through the stub, is expected
        // to be stored as a task document whose task_status is RUNNING.
        new ServerStub().sendTaskMessage(message);
        try {
            String task = UniCollectProgram.jdbc().queryForObject(
                "SELECT content FROM ucm_document WHERE doc_type = 'task' AND doc_id = ?", String.class, ID);
            assertEquals("RUNNING", UniCollectProgram.JSON.readTree(task).path("task_status").asText());
        } finally {
            // The row is removed in finally so the task document does not outlive the test.
            UniCollectProgram.jdbc().update("DELETE FROM ucm_document WHERE doc_type = 'task' AND doc_id = ?", ID);
        }
    }
}
