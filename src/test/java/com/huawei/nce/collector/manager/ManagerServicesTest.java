/*
 * Calls the collector manager's REST services over HTTP through UniCollectProgram's static
 * helpers, each of which starts the shared program on first use. The tests then check the status
 * fields, error codes and stored values in the JSON answers, sometimes also in the database
 * through jdbc(). Every NE, agent, connector, instance, config key and statistic a test creates
 * carries the per-run ID as a prefix, so tests sharing one program and database do not see each
 * other's rows. cleanUp deletes rows by that prefix once all tests have run. Tests that change
 * system properties restore them in finally.
 */
package com.huawei.nce.collector.manager;

import static com.huawei.nce.collector.manager.UniCollectProgram.delete;
import static com.huawei.nce.collector.manager.UniCollectProgram.get;
import static com.huawei.nce.collector.manager.UniCollectProgram.jdbc;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The collector manager's REST services (056) as the program serves them, over HTTP, with the
 * program's own agent registered: what the manager hands to agents reaches the agent's services on
 * the same REST host. Rows are of this run's ids and removed afterwards.
 */
class ManagerServicesTest {
    /**
     * Base path of the manager's REST service; each test appends a versioned resource path.
     */
    private static final String MGR = "/rest/unicollectmanagerservice";

    /**
     * "h2t-" plus the first 8 characters of a random UUID makes a 12-character prefix, such as
     * h2t-1a2b3c4d, which is unique per run.
     */
    private static final String ID = "h2t-" + UUID.randomUUID().toString().substring(0, 8);

    @AfterAll
    static void cleanUp() throws Exception {
        // IDs contain no % and no _, so this pattern matches only rows of this run whose key
        // starts with ID.
        String like = ID + "%";
        jdbc().update("DELETE FROM ucm_ne WHERE ne_uuid LIKE ?", like);
        jdbc().update("DELETE FROM ucm_ne_protocol WHERE ne_uuid LIKE ?", like);
        jdbc().update("DELETE FROM ucm_ne_connection WHERE ne_uuid LIKE ?", like);
        jdbc().update("DELETE FROM ucm_request WHERE ne_uuid LIKE ?", like);
        jdbc().update("DELETE FROM ucm_document WHERE doc_id LIKE ? OR owner LIKE ?", like, like);
        // System-config keys and types are written with underscores for the dashes (see the
        // system-config test). In LIKE, _ also matches itself, so this second pattern catches
        // them.
        String key = ID.replace('-', '_') + "%";
        jdbc().update("DELETE FROM ucm_system_config WHERE config_key LIKE ? OR config_key LIKE ? OR config_type LIKE ?",
            like, key, key);
        jdbc().update("DELETE FROM ucm_packet_statistic WHERE ne_uuid LIKE ?", like);
    }

    /**
     * A minimal NE JSON in group "default"; tests save it before referring to its uuid.
     */
    private static String ne(String uuid, String ip) {
        return "{\"uuid\":\"" + uuid + "\",\"ip\":\"" + ip + "\",\"groupId\":\"default\",\"productType\":\"router\"}";
    }

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, get(MGR + "/v1/healthcheck").statusCode());
    }

    @Test
    void agentsRegisterAndBeat() throws Exception {
        // The agent's id, type and group are all ID, so the list by type below contains only this
        // registration.
        String agent = "{\"agentId\":\"" + ID + "\",\"agentType\":\"" + ID + "\",\"agentIp\":\"127.0.0.1\","
            + "\"agentPort\":1,\"groupId\":\"" + ID + "\"}";
        assertTrue(json(post(MGR + "/v1/agents/register", agent)).path("status").asBoolean());
        JsonNode beat = json(post(MGR + "/v1/agents/heartbeat", "{\"agentId\":\"" + ID + "\",\"status\":\"RUNNING\"}"));
        // A registered agent's heartbeat needs no re-registration, while the unknown "-none" id
        // below is told to register.
        assertFalse(beat.path("needRegister").asBoolean());
        JsonNode ofType = json(get(MGR + "/v1/agents/all/" + ID)).path("agents");
        assertEquals("ONLINE", ofType.get(0).path("status").asText());
        assertTrue(json(post(MGR + "/v1/agents/heartbeat", "{\"agentId\":\"" + ID + "-none\"}"))
            .path("needRegister").asBoolean());
    }

    @Test
    void collectionInstanceRunsOnTheAgentUntilStopped() throws Exception {
        String neUuid = ID + "-c";
        // The NE is saved first because the collection instance refers to it only by uuid.
        json(put(MGR + "/v3/ne/base", "[" + ne(neUuid, "127.0.0.21") + "]"));
        String instance = json(post(MGR + "/v3/collection", "{\"appName\":\"" + ID + "\",\"collectInterval\":60,"
            + "\"collectMetric\":{\"resource\":\"NE\",\"names\":[\"mg1\"]},\"neInfos\":[{\"baseInfo\":{\"uuid\":\""
            + neUuid + "\"}}]}")).path("instanceId").asText();
        JsonNode all = json(get(MGR + "/v3/collection/" + instance + "/status/all"));
        // RUNNING here, with the agent's success code on the first request, shows that the request
        // reached the program's own agent.
        assertEquals("RUNNING", all.path("status").asText());
        assertEquals("unicollectagent.request.success", all.path("list").get(0).path("errorCode").asText());
        assertTrue(json(delete(MGR + "/v3/collection/" + instance)).path("status").asBoolean());
        assertEquals("STOPPED", json(get(MGR + "/v3/collection/" + instance + "/status")).path("status").asText());
        // After the stop, detail-all holds one state for the instance itself rather than one per
        // NE, so its neUuid is null.
        JsonNode details = json(get(MGR + "/v3/collection/" + instance + "/status/detail-all"));
        assertEquals(1, details.size(), "a stopped instance has one state of its own");
        assertEquals("STOPPED", details.get(0).path("status").asText());
        assertTrue(details.get(0).path("neUuid").isNull());
    }

    @Test
    void aLateStateOfAStoppedRequestLeavesTheInstanceStopped() throws Exception {
        String neUuid = ID + "-s";
        json(put(MGR + "/v3/ne/base", "[" + ne(neUuid, "127.0.0.23") + "]"));
        String instance = json(post(MGR + "/v3/collection", "{\"appName\":\"" + ID + "\",\"collectInterval\":60,"
            + "\"collectMetric\":{\"resource\":\"NE\",\"names\":[\"mg1\"]},\"neInfos\":[{\"baseInfo\":{\"uuid\":\""
            + neUuid + "\"}}]}")).path("instanceId").asText();
        assertTrue(json(delete(MGR + "/v3/collection/" + instance)).path("status").asBoolean());
        // Reads the request row that the instance created for this NE, whose id the late state
        // report must carry.
        String requestId = jdbc().queryForObject("SELECT request_id FROM ucm_request WHERE ne_uuid = ?", String.class,
            neUuid);
        // The answer is not passed to json(), so its status code is not checked; only the
        // instance's status afterwards is.
        post(MGR + "/v3/monitor/request-status", "[{\"requestId\":\"" + requestId + "\",\"status\":\"RUNNING\"}]");
        assertEquals("STOPPED", json(get(MGR + "/v3/collection/" + instance + "/status")).path("status").asText());
    }

    @Test
    void collectorInstanceRunsItsResourceInstances() throws Exception {
        // The v2 API carries the NE and its SNMP parameters inline rather than referring to a
        // saved NE.
        JsonNode created = json(post(MGR + "/v2/collector-instance", "{\"appName\":\"" + ID + "\",\"neResType\":\"NE\","
            + "\"rawMetricType\":\"METRIC_GROUP\",\"rawMetrics\":[{\"id\":\"mg1\"}],\"collectInterval\":60,"
            + "\"neResInstances\":[{\"neModel\":{\"id\":\"" + ID + "-v2\",\"ip\":\"127.0.0.22\",\"groupId\":\"default\"},"
            + "\"snmpParam\":{\"version\":\"V2C\",\"port\":161,\"readCommunity\":\"public\"}}]}"));
        String taskId = created.path("taskId").asText();
        JsonNode status = json(get(MGR + "/v2/collector-instance/" + taskId + "/status"));
        assertEquals("RUNNING", status.path("neStatusList").get(0).path("status").asText());
        assertTrue(json(delete(MGR + "/v2/collector-instance/" + taskId)).path("status").asBoolean());
    }

    @Test
    void connectorsRegisterBeatAndServeTheirGroup() throws Exception {
        // Registration uses camelCase fields, while this heartbeat uses connector_id.
        json(post(MGR + "/v3/connectors/register", "{\"connectorId\":\"" + ID + "\",\"ip\":\"127.0.0.1\",\"port\":1,"
            + "\"groupId\":\"" + ID + "\",\"protocols\":[\"HWTRANS\"]}"));
        assertEquals("unicollectmgr.connector.success", json(post(MGR + "/v3/connectors/heartbeat",
            "{\"connector_id\":\"" + ID + "\"}")).path("errorCode").asText());
        assertEquals("127.0.0.1", json(get(MGR + "/v3/connectors/info?neGroupId=" + ID + "&neIp=127.0.0.21"))
            .path("HWTRANS").asText());
    }

    @Test
    void protocolsThatNoConnectorOfTheGroupServesGoToConnectorsOfOtherGroups() throws Exception {
        // The "-g" group's connector serves only HWTRANS; the protocol named ID is served only by
        // the "-o" connector in another group.
        json(post(MGR + "/v3/connectors/register", "{\"connectorId\":\"" + ID + "-g\",\"ip\":\"127.0.0.2\",\"port\":1,"
            + "\"groupId\":\"" + ID + "-g\",\"protocols\":[\"HWTRANS\"]}"));
        json(post(MGR + "/v3/connectors/register", "{\"connectorId\":\"" + ID + "-o\",\"ip\":\"127.0.0.3\",\"port\":1,"
            + "\"groupId\":\"" + ID + "-o\",\"protocols\":[\"" + ID + "\"]}"));
        JsonNode info = json(get(MGR + "/v3/connectors/info?neGroupId=" + ID + "-g&neIp=127.0.0.21"));
        // HWTRANS resolves within the group, and the ID protocol falls back to the "-o"
        // connector's 127.0.0.3.
        assertEquals("127.0.0.2", info.path("HWTRANS").asText());
        assertEquals("127.0.0.3", info.path(ID).asText());
    }

    @Test
    void hfsLocalFileIsDeletedOnTheAgents() throws Exception {
        Path hfs = tempDir("manager-hfs");
        // hfs.root points at an empty temp folder, and the previous value is restored in finally
        // for the other tests.
        String old = setProperty("hfs.root", hfs.toString());
        try {
            // The folder is created directly on disk so that the status call sees it as EXIST
            // before the delete removes it.
            Files.createDirectories(hfs.resolve("kpi/" + ID));
            String query = "?fileRelativePath=kpi/" + ID;
            assertEquals("EXIST", json(get(MGR + "/v1/hfs-local-file/status" + query)).path("localFileStatus").asText());
            assertTrue(json(delete(MGR + "/v1/hfs-local-file" + query)).path("status").asBoolean());
            assertFalse(Files.exists(hfs.resolve("kpi/" + ID)));
        } finally {
            restore("hfs.root", old);
        }
    }

    @Test
    void mdtKeepsTheNeModelsOfASubscriber() throws Exception {
        json(put(MGR + "/v1/mdt/ne-models?subscriberId=" + ID, "[{\"neUuid\":\"" + ID + "\",\"neIp\":\"127.0.0.23\","
            + "\"neProduct\":{\"devVendor\":\"HUAWEI\",\"devType\":\"router\"},\"state\":\"ASSOCIATED\"}]"));
        // With limit 20 and offset 0, the subscriber's single ASSOCIATED model is the whole
        // result.
        JsonNode models = json(get(MGR + "/v1/mdt/ne-models?state=ASSOCIATED&subscriberId=" + ID + "&limit=20&offset=0"));
        assertEquals(1, models.path("total").asInt());
        assertEquals("127.0.0.23", models.path("networkElements").get(0).path("neIp").asText());
    }

    @Test
    void opsMaintSetsAndReadsSystemConfig() throws Exception {
        // The value travels in the query string, so the body is null and is sent as no body.
        json(put(MGR + "/v1/opsmaint/system-config/" + ID + "?value=30", null));
        assertEquals("30", json(get(MGR + "/v1/opsmaint/system-config/" + ID)).path("data").asText());
        // The list is not empty because the program's own agent registered at start.
        assertTrue(json(get(MGR + "/v1/opsmaint/agent-list")).size() > 0);
    }

    @Test
    void trafficLimitPolicyGoesToTheAgents() throws Exception {
        JsonNode result = json(post(MGR + "/v3/traffic-limit/policy", "{\"discardPacketTime\":1}"));
        assertTrue(result.path("status").asBoolean());
        // An empty failedAgentIds list means every agent took the policy.
        assertEquals(0, result.path("failedAgentIds").size());
    }

    @Test
    void whitelistIsKeptHashedAndSentToTheAgents() throws Exception {
        // "h2t-" (4 characters) plus 8 makes ID 12 characters long, so substring(0, 12) is the
        // whole ID.
        String group = "&agentGroupId=" + ID.substring(0, 12);
        // seqNum 0 with isLastReq=true sends the whole whitelist as one batch.
        assertEquals("unicollectmgr.whitelist.success", json(post(MGR + "/v1/collect/whitelist?isLastReq=true&seqNum=0"
            + group, "[{\"ip\":\"127.0.0.31\"}]")).path("errorCode").asText());
        String hash = json(get(MGR + "/v1/collect/whitelist?task_type=collector" + group)).path("hash_code").asText();
        assertEquals(64, hash.length());
        // The encoded query value is an empty JSON array, and all=true removes the group's
        // whitelist again.
        json(delete(MGR + "/v1/collect/whitelist?whitelistStr=%5B%5D&all=true" + group));
    }

    @Test
    void matchedNeInfosOfUnknownMetricsAreEmpty() throws Exception {
        JsonNode matched = json(post(MGR + "/v2/metric/matched-ne-info",
            "{\"neResType\":\"NE\",\"rawMetricType\":\"METRIC_GROUP\",\"rawMetrics\":[{\"id\":\"" + ID + "\"}]}"));
        // No NE collects a metric named ID, so the matched list is empty.
        assertEquals(0, matched.path("data").size());
    }

    @Test
    void packetCountsAreKeptAndQueried() throws Exception {
        // Shifts the window by whole seconds per run so stored windows rarely collide. If nanoTime
        // % 100000 is 42, start is 1700000042000 and the window ends 60000 ms later.
        long start = 1700000000000L + (System.nanoTime() % 100000) * 1000;
        assertEquals("unicollectmgr.statistic.success", json(post(MGR + "/v3/statistic/packet-monitor",
            "[{\"agentId\":\"" + ID + "\",\"groupId\":\"" + ID + "\",\"neUuid\":\"" + ID + "\",\"metricGroup\":\"mg1\","
                + "\"statisticStartTime\":" + start + ",\"statisticEndTime\":" + (start + 60000)
                + ",\"receivedPacketCount\":5,\"outputPacketCount\":4}]")).path("errorCode").asText());
        // The query uses exactly the stored window.
        JsonNode counts = json(get(MGR + "/v3/monitor/packet-count?statisticStartTime=" + start
            + "&statisticEndTime=" + (start + 60000)));
        boolean found = false;
        for (JsonNode group : counts) {
            // The answer is a list of groups, and this run's groupId only has to appear among
            // them.
            found |= ID.equals(group.path("groupId").asText());
        }
        assertTrue(found);
    }

    @Test
    void requestStatesOfUnknownRequestsAreNotApplied() throws Exception {
        // No request has the id ID, so the manager must answer with unknownRequest.
        assertEquals("unicollectmgr.requestStatus.unknownRequest", json(post(MGR + "/v3/monitor/request-status",
            "[{\"requestId\":\"" + ID + "\",\"status\":\"RUNNING\"}]")).path("errorCode").asText());
    }

    @Test
    void neBaseInfoAndProtocolsAreKept() throws Exception {
        String neUuid = ID + "-n";
        json(put(MGR + "/v3/ne/base", "[" + ne(neUuid, "127.0.0.24") + "]"));
        // A POST to the same path queries NEs by uuid, while the PUT above saves them.
        JsonNode page = json(post(MGR + "/v3/ne/base", "{\"neUuids\":[\"" + neUuid + "\"]}"));
        assertEquals("127.0.0.24", page.path("list").get(0).path("ip").asText());
        // Saves SNMP on port 161, which the per-protocol GET reads back.
        json(put(MGR + "/v3/ne/protocol/" + neUuid, "{\"snmp\":{\"version\":\"V2C\",\"port\":161,\"readCommunity\":\"x\"}}"));
        assertEquals(161, json(get(MGR + "/v3/ne/protocol/" + neUuid + "/snmp")).path("port").asInt());
        assertTrue(json(delete(MGR + "/v3/ne/protocol/" + neUuid)).path("status").asBoolean());
    }

    @Test
    void pipelineOfAnUploadedPluginIsKeptAndDeleted() throws Exception {
        // Uploaded plugins are written under nce.app.root, so a temp folder is used and the old
        // value restored afterwards.
        String old = setProperty("nce.app.root", tempDir("manager-plugins").toString());
        try {
            pipelineOfAnUploadedPlugin();
        } finally {
            restore("nce.app.root", old);
        }
    }

    private static void pipelineOfAnUploadedPlugin() throws Exception {
        assertTrue(json(post(MGR + "/v3/plugin", "{\"pluginName\":\"" + ID + "\",\"pluginType\":\"INPUT\","
            + "\"base64Plugin\":\"UEsDBA==\",\"sdkType\":\"OPEN_SDK\"}")).path("status").asBoolean());
        assertTrue(json(post(MGR + "/v3/pipeline", "{\"pipelineId\":\"" + ID + "\",\"pipelineName\":\"" + ID
            + "\",\"pluginIds\":[\"" + ID + "\"]}")).path("status").asBoolean());
        assertEquals("INPUT", json(get(MGR + "/v3/pipeline/" + ID)).path("plugins").get(0).path("type").asText());
        // A pipeline that lists a plugin id that was never uploaded is refused.
        assertFalse(json(post(MGR + "/v3/pipeline", "{\"pipelineName\":\"x\",\"pluginIds\":[\"" + ID + "-none\"]}"))
            .path("status").asBoolean());
        // The pipeline goes first, then the plugin it lists.
        assertTrue(json(delete(MGR + "/v3/pipeline/" + ID)).path("status").asBoolean());
        assertTrue(json(delete(MGR + "/v3/plugin/" + ID)).path("status").asBoolean());
    }

    @Test
    void snmpCollectIsRunByTheAgent() throws Exception {
        JsonNode answer = json(post(MGR + "/v1/snmpcollect/device-info", "[{\"feature\":\"\"}]"));
        // An empty feature makes the agent reject the parameters; this answer uses the snake_case
        // field error_code.
        assertEquals("unicollectagent.snmpOperation.paramsWrong", answer.path("error_code").asText());
    }

    @Test
    void snmpPingIsRunByTheAgent() throws Exception {
        JsonNode answer = json(post(MGR + "/v1/snmpping/ping-jobs",
            "{\"sessionID\":\"" + ID + "\",\"ping-params\":{\"ne1\":\"127.0.0.1\"}}"));
        assertEquals("true", answer.path("ping_resps").path("ne1").asText());
    }

    @Test
    void systemConfigAndPasswordsAreKept() throws Exception {
        // The key and the type are both ID with underscores, which is what cleanUp's second
        // pattern matches.
        json(put(MGR + "/v1/system/config/" + ID.replace('-', '_') + "?value=abc&type=" + ID.replace('-', '_'), null));
        assertEquals("abc", json(get(MGR + "/v1/system/config/bytype/" + ID.replace('-', '_')))
            .path("systemConfigs").get(0).path("value").asText());
        String key = ID.replace('-', '_') + "_pw";
        // The body is a JSON string, hence the quotes inside.
        json(put(MGR + "/v1/system/config/" + key + "/pskey", "\"secret\""));
        assertEquals("secret", json(get(MGR + "/v1/system/config/" + key + "/pskey")).path("result").asText());
        // The password reads back as "secret" over REST, but its PASSWD row must hold a value
        // other than the plain text.
        assertEquals(1, jdbc().queryForObject("SELECT COUNT(*) FROM ucm_system_config WHERE config_type = 'PASSWD'"
            + " AND config_key = ? AND config_value <> 'secret'", Integer.class, key));
    }

    @Test
    void taskStatesAreNotified() throws Exception {
        // The errorMsg echoes the task id and the reported status.
        assertEquals("task " + ID + " is RUNNING", json(post(MGR + "/v1/taskmonitor/notify",
            "{\"agent_id\":\"" + ID + "\",\"task_id\":\"" + ID + "\",\"task_status\":\"RUNNING\"}")).path("errorMsg").asText());
        assertEquals("unicollectmgr.timeClean.success", json(post(MGR + "/v1/taskmonitor/timeclean", null))
            .path("errorCode").asText());
    }

    @Test
    void taskStatesOfAnUnknownAgentAreIllegal() throws Exception {
        // The agent id "-none" was never registered, so its task is returned as illegal.
        JsonNode answer = json(post(MGR + "/v3/taskmonitor/taskstatus",
            "{\"agentId\":\"" + ID + "-none\",\"tasks\":[{\"task_id\":\"" + ID + "\"}]}"));
        assertEquals(ID, answer.path("illegalTaskList").get(0).asText());
    }

    @Test
    void wlanCalibrationTacticGoesToTheAgents() throws Exception {
        // The WLAN device is identified by MAC within a session named ID.
        JsonNode answer = json(post(MGR + "/v3/wlan-dev/calibration", "{\"sessionUuid\":\"" + ID + "\",\"pkgSequence\":1,"
            + "\"neParam\":{\"mac\":\"00:11:22:33:44:66\"}}"));
        assertTrue(answer.path("status").asBoolean());
    }
}
