package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.UUID;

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
        String key = "test_" + UUID.randomUUID().toString().substring(0, 8);
        try {
            assertEquals(200, program.call("PUT", BASE + "/config",
                "{\"attrName\":\"" + key + "\",\"attrValue\":\"42\"}").statusCode());
            JsonNode configs = MonitorInstanceProgram.json(program.call("GET", BASE + "/config?key=" + key, null));
            assertEquals("42", configs.get(0).get("attrValue").asText());
        } finally {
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
        assertEquals(200, MonitorInstanceProgram.get().call("POST", BASE + "/automonitor/templates/pub",
            "{\"basePath\":\"/nonexistent\",\"files\":{}}").statusCode());
    }

    @Test
    void theInstanceStatisticsOfNoCollectorAreEmpty() throws Exception {
        JsonNode statistics = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST",
            BASE + "/monitorinv/statistics", "{\"filters\":[],\"page\":{\"curPage\":1,\"numPerPage\":10}}"));
        assertEquals(0, statistics.get("total").asInt());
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

    @Test
    void theUnifiedLeftTreeAnswers() throws Exception {
        HttpResponse<String> tree = MonitorInstanceProgram.get().call("GET", BASE + "/unifiedinstance/lefttree", null);
        assertEquals(200, tree.statusCode());
        assertTrue(MonitorInstanceProgram.json(tree).isArray());
    }
}
