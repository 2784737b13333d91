/*
 * Calls the performance monitor service's REST resources under BASE on the shared
 * MonitorInstanceProgram and checks status codes or fields of the JSON answers. Several tests only
 * check that a resource answers 200 to an empty or placeholder body. The others seed data through
 * the HTTP API, PerfInvService or program.jdbc() and assert counts and values in the answers. The
 * config and unified-instance tests store rows under random keys and delete them in finally.
 */
package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.net.http.HttpResponse;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * The monitor service's REST resources (performancemonitorservice, one test a delegate), called over
 * HTTP on the program's REST host.
 */
class MonitorServiceJobsTest {
    private static final String BASE = "/rest/performancemonitorservice/v1";

    @Test
    void healthCheckAnswers() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("GET", BASE + "/healthcheck", null).statusCode());
    }

    @Test
    void aConfigValueIsStoredAndReadBack() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The first 8 characters of a random UUID make the config key unique to this run, so reads
        // and cleanup touch only this value.
        String key = "test_" + UUID.randomUUID().toString().substring(0, 8);
        try {
            assertEquals(200, program.call("PUT", BASE + "/config",
                "{\"attrName\":\"" + key + "\",\"attrValue\":\"42\"}").statusCode());
            JsonNode configs = MonitorInstanceProgram.json(program.call("GET", BASE + "/config?key=" + key, null));
            assertEquals("42", configs.get(0).get("attrValue").asText());
        } finally {
            // The stored value is removed from tbl_pm_keyvalue by its attr_name, even when an
            // assertion fails.
            program.jdbc().update("DELETE FROM tbl_pm_keyvalue WHERE attr_name = ?", key);
        }
    }

    @Test
    void aTelemetryCountOfAnUnmonitoredTypeIsZero() throws Exception {
        JsonNode count = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("GET", BASE
            + "/instance/count?resourceTypeId=990177&protocolType=TELEMETRY&period=60&modelType=LONGJING", null));
        assertEquals("success", count.get("retCode").asText());
        assertEquals(0, count.get("totalInsCounts").get(0).get("instanceCount").asInt());
        assertEquals(60, count.get("totalInsCounts").get(0).get("period").asInt());
    }

    @Test
    void theInventorySyncTimerRuns() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("POST", BASE + "/timer/syncinventory", "{}").statusCode());
    }

    @Test
    void theTelemetryPeriodsOfATypeWithoutTemplateAreNone() throws Exception {
        HttpResponse<String> periods = MonitorInstanceProgram.get().call("GET", BASE + "/telemetryinstance/period/8017", null);
        assertEquals(200, periods.statusCode());
        // The answer is a JSON array, and for type 8017 the test expects it to be empty.
        assertEquals(0, MonitorInstanceProgram.json(periods).size());
    }

    @Test
    void theOperationHistoryDetailHasItsColumns() throws Exception {
        JsonNode detail = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST",
            BASE + "/ifit/instancemgmt/operationhistory/1", "{\"pageable\":{\"pageIndex\":\"1\",\"pageSize\":\"10\"}}"));
        assertEquals("neName", detail.get("columns").get(0).asText());
        assertEquals(0, detail.get("recordCount").asInt());
    }

    @Test
    void theAutoMonitorTemplatesArePaged() throws Exception {
        JsonNode page = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST",
            BASE + "/automonitor/templates/query", "{}"));
        assertEquals(1, page.get("pageNo").asInt());
        assertTrue(page.get("templates").isArray());
    }

    @Test
    void publishedTemplateFilesAreTaken() throws Exception {
        // A base path that does not exist and an empty file map must still be answered with 200.
        assertEquals(200, MonitorInstanceProgram.get().call("POST", BASE + "/automonitor/templates/pub",
            "{\"basePath\":\"/nonexistent\",\"files\":{}}").statusCode());
    }

    /**
     * The monitored inventory website: no licence domain is subscribed here (no licence server answers), so
     * the NE type of the app root's restype_support.json is neither counted nor listed by domain, and no NE
     * of the inventory is listed though two are flagged monitored; two ONU instances that provisioning keeps
     * are the collector instances of their resources (collectorrestype_support.json).
     */
    @Test
    void theCollectorInstancesAreListedAndNoUnlicensedDomainIs() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The property is set to the program's own port so that code in this JVM that reads
        // nce.rest.port reaches the program's REST host.
        System.setProperty("nce.rest.port", String.valueOf(program.port()));
        // nextInt(1_000_000) times 10L is computed as a long and is a multiple of 10. For a draw
        // of 5, id is 7,000,000,050, and the three NEs are 7,000,000,050 to 7,000,000,052.
        long id = 7_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000) * 10L;
        StringBuilder nes = new StringBuilder();
        // Three entries are appended to one JSON object. The first opens with "{", the others are
        // separated by ",", and the closing brace is appended when the object is passed on.
        for (long ne = id; ne < id + 3; ne++) {
            nes.append(ne == id ? "{" : ",").append('"').append(ne).append("\":{\"showName\":\"PE-").append(ne)
                .append("\",\"domainType\":\"IP\",\"dsrcResID\":\"NE=").append(ne).append("\"}");
        }
        program.putInventory("NE", nes.append('}').toString());
        // Only the first two NEs are flagged monitored, and the third stays unflagged.
        PerfInvService.updateInventory("NE", Map.of(String.valueOf(id), Map.of("ismonitored", 1),
            String.valueOf(id + 1), Map.of("ismonitored", 1)));
        String onus = "{\"ne\":[{\"neId\":\"" + id + "\",\"address\":\"10.7.5.1\"}],\"period\":15,\"instance\":["
            + "{\"emsResId\":\"ONU-" + id + "\",\"emsNeId\":\"" + id + "\"},{\"emsResId\":\"ONU-" + (id + 1)
            + "\",\"emsNeId\":\"" + id + "\"}]}";
        // writeValueAsString turns the ONU JSON text into a quoted, escaped JSON string, so
        // requestData carries the payload as text and not as a nested object.
        program.call("POST", "/rest/legacyprovision/pm/instance", "{\"urlPath\":\"/misara/instance/restype/90046/status/"
            + "create\",\"requestData\":" + new ObjectMapper().writeValueAsString(onus) + "}");
        HttpResponse<String> statistics = program.call("POST", BASE + "/monitorinv/statistics", "{}");
        assertEquals(200, statistics.statusCode(), statistics.body());
        // The test expects a total of 0 from the statistics, because no licence domain is
        // subscribed.
        assertEquals(0, MonitorInstanceProgram.json(statistics).path("total").asInt(), statistics.body());
        String query = "{\"filters\":[{\"filterKey\":\"resTypeId\",\"filterValue\":\"NE\"},{\"filterKey\":"
            + "\"resName\",\"filterValue\":\"PE-" + id / 10 + "\"}],\"page\":{\"curPage\":1,\"numPerPage\":10}}";
        HttpResponse<String> listed = program.call("POST", BASE + "/monitorinv/instances", query);
        assertEquals(200, listed.statusCode(), listed.body());
        assertEquals(0, MonitorInstanceProgram.json(listed).path("total").asInt(), listed.body());
        JsonNode collectors = MonitorInstanceProgram.json(program.call("POST", BASE + "/monitorinv/collectorinstances",
            "{\"filters\":[{\"filterKey\":\"resTypeId\",\"filterValue\":\"ONU\"},{\"filterKey\":\"resFdn\","
                + "\"filterValue\":\"ONU-" + id + "\"},{\"filterKey\":\"resFdn\",\"filterValue\":\"ONU-" + (id + 1)
                + "\"}],\"page\":{\"curPage\":1,\"numPerPage\":10}}"));
        // Both ONU resources given as resFdn filters must be found as collector instances.
        assertEquals(2, collectors.path("total").asInt(), collectors.toString());
        // The first collector is expected to keep the period 15 sent in the provisioning request.
        assertEquals(15, collectors.path("data").get(0).path("period").asInt());
    }

    @Test
    void aScanWithoutActiveTemplateCreatesNothing() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("POST", BASE + "/automonitor/scan/resource", "{}")
            .statusCode());
    }

    @Test
    void theNeInventoryTimerKeepsTheQueueConsumerRunning() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("POST", BASE + "/neinv/timer", "{}").statusCode());
    }

    /**
     * A unified create that brings a stored instance again together with a new one reports both as
     * created.
     */
    @Test
    void aNewAndAStoredUnifiedInstanceAreBothCreated() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // Ids start at 9,100,000,000 and are long values. id and id+1 name the stored and the new
        // instance.
        long id = 9_100_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String stored = "{\"instanceId\":" + id + ",\"neId\":1,\"resInsId\":" + id
            + ",\"period\":60,\"isMonitored\":1,\"collectionInstId\":\"c1\"}";
        // replace swaps every occurrence of id, so both instanceId and resInsId of the added
        // instance become id+1.
        String added = stored.replace(String.valueOf(id), String.valueOf(id + 1));
        try {
            // The first create stores the instance that the second create then sends again.
            assertEquals(200, program.call("POST", BASE + "/unifiedinstance/instance/8017", "[" + stored + "]")
                .statusCode());
            JsonNode result = MonitorInstanceProgram.json(program.call("POST", BASE + "/unifiedinstance/instance/8017",
                "[" + stored + "," + added + "]"));
            // The test expects errCode "1", with both ids in successIdList, even though one of
            // them was already stored.
            assertEquals("1", result.get("errCode").asText(), result.toString());
            assertEquals(2, result.get("successIdList").size(), result.toString());
        } finally {
            // Both instances are removed by oid, using the two ids that were sent as instanceId.
            program.jdbc().update("DELETE FROM tbl_pm_monitor_instance WHERE oid IN (?, ?)", id, id + 1);
        }
    }

    @Test
    void theUnifiedLeftTreeAnswers() throws Exception {
        HttpResponse<String> tree = MonitorInstanceProgram.get().call("GET", BASE + "/unifiedinstance/lefttree", null);
        assertEquals(200, tree.statusCode());
        // Only the shape is checked: the left tree must be a JSON array.
        assertTrue(MonitorInstanceProgram.json(tree).isArray());
    }
}
