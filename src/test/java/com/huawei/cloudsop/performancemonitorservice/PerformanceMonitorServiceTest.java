/*
 * Checks the service's REST endpoints one at a time on the shared MonitorInstanceProgram; call
 * prefixes each path with the service root and returns the raw response. A test that needs data
 * first deletes and then inserts its own rows through the program's JdbcTemplate, keyed by ids
 * picked for that test, so a rerun against the same database starts from the same rows. The
 * assertions read status codes, raw bodies, or JSON parsed with MonitorInstanceProgram.json.
 */
package com.huawei.cloudsop.performancemonitorservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.misara.srv.monitorinstance.MonitorInstanceProgram;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The performance monitor service's REST resources, called over HTTP on the program's REST host.
 */
class PerformanceMonitorServiceTest {
    private static final String BASE = "/rest/performancemonitorservice/v1";

    private static MonitorInstanceProgram program;

    private static JdbcTemplate jdbc;

    /**
     * Runs once; the program and its JdbcTemplate are kept in statics for every test.
     */
    @BeforeAll
    static void start() throws Exception {
        program = MonitorInstanceProgram.get();
        jdbc = program.jdbc();
    }

    private static HttpResponse<String> call(String method, String path, String body) throws Exception {
        return program.call(method, BASE + path, body);
    }

    @Test
    void theHealthCheckAnswers() throws Exception {
        assertEquals(200, call("GET", "/healthcheck", null).statusCode());
    }

    @Test
    void aConfigEntryIsWrittenAndReadBackWithItsUpdateTime() throws Exception {
        // Removing the key first makes the first PUT a create and the second an update of the same
        // entry.
        jdbc.update("DELETE FROM tbl_pm_keyvalue WHERE attr_name = 'h21.test.key'");
        assertEquals(200, call("PUT", "/config", "{\"attrName\":\"h21.test.key\",\"attrValue\":\"v1\"}").statusCode());
        call("PUT", "/config", "{\"attrName\":\"h21.test.key\",\"attrValue\":\"v2\"}");
        // GET answers with an array; element 0 is the entry for the asked key, and it must show
        // the second value.
        JsonNode entry = MonitorInstanceProgram.json(call("GET", "/config?key=h21.test.key", null)).get(0);
        assertEquals("v2", entry.get("attrValue").asText());
        assertTrue(entry.get("updateTime").asLong() > 0, "an unset update time is set on write");
    }

    @Test
    void theInstanceCountIsGivenPerPeriodOfTheMonitoredResources() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_resource_instance WHERE res_type = 99001");
        // Four rows of type 99001: two monitored at period 60, one monitored at 300, and one
        // unmonitored at 300.
        jdbc.update("INSERT INTO tbl_pm_resource_instance (res_type, res_ins_id, period_id, is_monitored) VALUES "
            + "(99001, 1, 60, 1), (99001, 2, 60, 1), (99001, 3, 300, 1), (99001, 4, 300, 0)");
        JsonNode rsp = MonitorInstanceProgram.json(call("GET",
            "/instance/count?resourceTypeId=99001&protocolType=TELEMETRY&period=0&modelType=LONGJING", null));
        assertEquals("success", rsp.get("retCode").asText());
        // Two entries, one per distinct period; the unmonitored row is expected not to count,
        // giving 2 at 60 and 1 at 300.
        assertEquals(2, rsp.get("totalInsCounts").size());
        JsonNode first = rsp.get("totalInsCounts").get(0);
        JsonNode second = rsp.get("totalInsCounts").get(1);
        // Comparing sums (60 + 300 periods, 2 + 1 counts) keeps the check independent of the order
        // of the two entries.
        assertEquals(60 + 300, first.get("period").asLong() + second.get("period").asLong());
        assertEquals(2 + 1, first.get("instanceCount").asInt() + second.get("instanceCount").asInt());
    }

    @Test
    void theTelemetryPeriodsOfAResourceTypeAreListed() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_telemetry_period WHERE res_type = '99002'");
        // The rows go in as 300 then 60, but the body must be [60,300], so ascending order is
        // expected.
        jdbc.update("INSERT INTO tbl_pm_telemetry_period (res_type, period_id) VALUES ('99002', 300), ('99002', 60)");
        assertEquals("[60,300]", call("GET", "/telemetryinstance/period/99002", null).body());
    }

    @Test
    void theMonitoredStateOfResourcesIsAnsweredForEveryAskedId() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_resource_instance WHERE res_type = 99003");
        jdbc.update("INSERT INTO tbl_pm_resource_instance (res_type, res_ins_id, period_id, is_monitored) VALUES "
            + "(99003, 7001, 60, 1)");
        // 7001 has a monitored row and 7002 has none, yet both ids get an answer, as the string 1
        // or 0.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/telemetryinstance/ismonitored", "[7001, 7002]"));
        assertEquals("1", rsp.get("7001").asText());
        assertEquals("0", rsp.get("7002").asText());
    }

    @Test
    void anIgpLinkIsMonitoredWhenAnInterfaceAtItsEndIs() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_resource_instance WHERE res_ins_id IN (7101, 7102, 7103)");
        jdbc.update("DELETE FROM tbl_pm_inv_igp_link WHERE res_ins_id IN (7100, 7200)");
        // Link 7100 ends at interfaces 7101 and 7102; link 7200 ends at 7103 and 7104.
        jdbc.update("INSERT INTO tbl_pm_inv_igp_link (res_ins_id, a_end_if_id, z_end_if_id) VALUES "
            + "(7100, 7101, 7102), (7200, 7103, 7104)");
        // Only 7102 is monitored; 7103 has a row with is_monitored 0, and 7101 and 7104 have no
        // row. So 7100 is expected monitored through its z end, and 7200 is not.
        jdbc.update("INSERT INTO tbl_pm_resource_instance (res_type, res_ins_id, period_id, is_monitored) VALUES "
            + "(2080, 7102, 60, 1), (2080, 7103, 60, 0)");
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/telemetryinstance/ismonitored", "[7100, 7200]"));
        assertEquals("1", rsp.get("7100").asText(), rsp.toString());
        assertEquals("0", rsp.get("7200").asText(), rsp.toString());
    }

    @Test
    void theUnmonitoredResourcesOfAnNeAreListedForAnOnDemandType() throws Exception {
        // The property rows of the 997000 range and the single inventory and instance rows of
        // 997012 are removed before the inserts.
        jdbc.update("DELETE FROM tbl_pm_inv_property WHERE res_type = '8017' AND res_ins_id BETWEEN 997000 AND 997999");
        jdbc.update("DELETE FROM tbl_pm_inv_res WHERE res_ins_id = 997012");
        jdbc.update("DELETE FROM tbl_pm_resource_instance WHERE res_ins_id = 997012");
        // Each row is resource id, NE id, name: two tunnels on NE 997001 and one on 997002.
        String[][] resources = {{"997011", "997001", "tunnel-a"}, {"997012", "997001", "tunnel-b"},
            {"997013", "997002", "tunnel-c"}};
        for (String[] res : resources) {
            // Each resource gets four property rows: 1001 gets res[1], 1002 the name, 1004 the
            // resource id, and 1005 a fixed x. The seven arguments fill the placeholders in order.
            jdbc.update("INSERT INTO tbl_pm_inv_property (res_type, res_ins_id, property_id, value) VALUES "
                + "('8017', ?, '1001', ?), ('8017', ?, '1002', ?), ('8017', ?, '1004', ?), ('8017', ?, '1005', 'x')",
                res[0], res[1], res[0], res[2], res[0], res[0], res[0]);
        }
        jdbc.update("INSERT INTO tbl_pm_inv_res (res_ins_id, res_type, ne_id, name) VALUES (997012, 8017, 997001, 'tunnel-b')");
        // tunnel-b also gets an inventory row and a monitored instance row.
        jdbc.update("INSERT INTO tbl_pm_resource_instance (res_type, res_ins_id, period_id, is_monitored) VALUES "
            + "(8017, 997012, 60, 1)");
        // The filter keeps type 8017 with property 1001 equal to 997001, which matches tunnel-a
        // and tunnel-b; with tunnel-b monitored, the single expected row is tunnel-a.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/telemetryinstance/inventory/8017",
            "{\"curPage\":1,\"numPerPage\":10,\"filter\":[{\"filterKey\":\"resType\",\"filterValue\":\"8017\"},"
                + "{\"filterKey\":\"1001\",\"filterValue\":\"997001\"}]}"));
        assertEquals(1, rsp.get("totalNum").asInt(), rsp.toString());
        assertEquals("tunnel-a", rsp.get("data").get(0).get("1002").asText());
        assertTrue(rsp.get("isSubInventory").asBoolean());
    }

    @Test
    void theUnifiedInstanceTreeAndATemplateAreRead() throws Exception {
        // The path and template rows of 99004 are recreated on every run.
        jdbc.update("DELETE FROM tbl_pm_unified_path WHERE path_id = '99004'");
        jdbc.update("DELETE FROM tbl_pm_unified_template WHERE path_id = '99004'");
        jdbc.update("INSERT INTO tbl_pm_unified_path (path_id, path_name, parent_id) VALUES ('99004', 'Test', '0')");
        jdbc.update("INSERT INTO tbl_pm_unified_template (path_id, instance_type, template) VALUES "
            + "('99004', 'NE', '{\"columns\":[]}')");
        JsonNode template = MonitorInstanceProgram.json(call("GET", "/unifiedinstance/template/99004", null));
        // The template comes back as a string value holding the stored JSON text, not as a nested
        // object.
        assertEquals("{\"columns\":[]}", template.get("template").asText());
        assertEquals(200, call("GET", "/unifiedinstance/lefttree", null).statusCode());
    }

    @Test
    void unifiedInstancesAreCreatedOnceAndFoundAgain() throws Exception {
        // Clearing type 99005 first makes the count reflect only this test's posts.
        jdbc.update("DELETE FROM tbl_pm_monitor_instance WHERE res_type = 99005");
        String instances = "[{\"instanceId\":995001,\"neId\":11,\"resInsId\":21,\"period\":300,\"isMonitored\":1},"
            + "{\"instanceId\":995002,\"neId\":11,\"resInsId\":22,\"period\":300,\"isMonitored\":1}]";
        assertEquals(200, call("POST", "/unifiedinstance/instance/99005", instances).statusCode());
        // Posting the same two instances again must leave the count at 2, so a repeat adds no
        // rows.
        call("POST", "/unifiedinstance/instance/99005", instances);
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_monitor_instance WHERE res_type = 99005",
            Integer.class));
    }

    @Test
    void noResourceTypeIsListedWithoutASubscribedDomain() throws Exception {
        // The configured type belongs to domain IP; no license service answers the subscribed
        // domains here, so none is subscribed.
        JsonNode types = MonitorInstanceProgram.json(call("GET", "/monitorinv/restypes", null));
        assertEquals(0, types.get("resourceType").size());
    }

    @Test
    void theTimerEntriesRun() throws Exception {
        // Three timer entries are called without a body, one with the task name UNKNOWN; only the
        // 200 status is checked.
        assertEquals(200, call("POST", "/timer/task/UNKNOWN", null).statusCode());
        assertEquals(200, call("POST", "/neinv/timer", null).statusCode());
        assertEquals(200, call("POST", "/automonitor/scan/resource", null).statusCode());
    }
}
