/*
 * Checks the website's REST paths on the shared MonitorInstanceProgram; call prefixes the website
 * root, while some steps call monitor instance or service paths directly through program.call. A
 * test that needs data deletes and then inserts its own rows through JdbcTemplate, with ids picked
 * for that test, and then reads counts, pages and fields from the JSON answers. The chooser test
 * also writes a config entry through the service, and the website's interface list is expected to
 * follow it.
 */
package com.huawei.cloudsop.performancemonitorwebsite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.misara.srv.monitorinstance.MonitorInstanceProgram;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The performance monitor website's REST resources, called over HTTP: each goes through the
 * website's application layer to the monitor instance services, over the program's REST host
 * where the code calls them so.
 */
class PerformanceMonitorWebsiteTest {
    private static final String BASE = "/rest/performancemonitorwebsite/v1";

    private static MonitorInstanceProgram program;

    private static JdbcTemplate jdbc;

    @BeforeAll
    static void start() throws Exception {
        program = MonitorInstanceProgram.get();
        jdbc = program.jdbc();
    }

    private static HttpResponse<String> call(String method, String path, String body) throws Exception {
        return program.call(method, BASE + path, body);
    }

    @Test
    void theWebsiteAnswersItsName() throws Exception {
        assertEquals(200, call("GET", "/serviceinfo", null).statusCode());
    }

    @Test
    void aProgressEventIsPublishedAndFollowedByItsId() throws Exception {
        // The id is the plain response body, not JSON.
        String eventId = call("GET", "/monitorresimport/eventid", null).body();
        assertTrue(eventId.matches("[0-9a-zA-Z_]{12}"), eventId);
        // Progress is added on the monitor instance path under this eventID and then read back
        // through the website; the message list and the finished flag must survive the round trip.
        HttpResponse<String> added = program.call("POST",
            "/rest/misara/srv/monitorinstance/addProcessDetail?eventID=" + eventId,
            "{\"timeStamp\":\"1\",\"msgList\":[\"step one\"],\"finished\":true}");
        assertEquals(200, added.statusCode());
        JsonNode event = MonitorInstanceProgram.json(call("GET", "/monitorresimport/event?eventID=" + eventId, null));
        assertEquals("step one", event.get("msgList").get(0).asText());
        assertTrue(event.get("finished").asBoolean());
    }

    @Test
    void theChooserListsTheSupportedInterfacesOfAnNe() throws Exception {
        // The NE's interfaces and the NE itself are removed before the inserts.
        jdbc.update("DELETE FROM tbl_pm_inv_res WHERE ne_id = 991001");
        jdbc.update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = 991001");
        jdbc.update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, product_name) VALUES "
            + "(991001, 'ne-991001', 'NE-A', '10.0.0.1', 'NE40E')");
        // Two interfaces of type 1007 on the NE: GE0/0/1 and Eth-Trunk1.
        jdbc.update("INSERT INTO tbl_pm_inv_res (res_ins_id, uuid, res_type, ne_id, name, dsrc_res_id, is_interface) VALUES "
            + "(991011, 'if-991011', 1007, 991001, 'GE0/0/1', 'dsrc-991011', 1), "
            + "(991012, 'if-991012', 1007, 991001, 'Eth-Trunk1', 'dsrc-991012', 1)");
        // With GE.* set as the config value, only GE0/0/1 is expected: row 1, with that name
        // first.
        program.call("PUT", "/rest/performancemonitorservice/v1/config",
            "{\"attrName\":\"4KInterface.showname\",\"attrValue\":\"GE.*\"}");
        // The answer is an array whose element 0 is the page.
        JsonNode page = MonitorInstanceProgram.json(call("POST", "/nechooser/interfaces", "{\"specify\":\"991001\"}")).get(0);
        assertEquals(1, page.get("row").asInt());
        assertEquals("GE0/0/1", page.get("data").get(0).get("name").asText());
    }

    @Test
    void theMonitorResourcesArePagedFromTheInstanceStore() throws Exception {
        jdbc.update("DELETE FROM tbl_k4monitorinstance WHERE devID = 'ne-h21-k4'");
        // Two instances on device ne-h21-k4: one monitored with period 2, the other unmonitored
        // with period 0.
        jdbc.update("INSERT INTO tbl_k4monitorinstance (uuid, dsrcResID, showName, resType, devID, devIP, devName, "
            + "ismonitored, period) VALUES ('k4-h21-1', 'd1', 'GE0/0/1', 'Router', 'ne-h21-k4', '10.0.0.9', 'NE-K4', 1, 2),"
            + " ('k4-h21-2', 'd2', 'GE0/0/2', 'Router', 'ne-h21-k4', '10.0.0.9', 'NE-K4', 0, 0)");
        // With page size 1 sorted by showName, row counts both matches (2) while data holds only
        // the first, GE0/0/1 ahead of GE0/0/2.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/monitorinstancemgr/resources/query",
            "{\"filter\":{\"devName\":\"NE-K4\"},\"page\":{\"curPage\":1,\"numPerPage\":1,\"sort\":\"showName\"}}"));
        assertEquals(2, rsp.get("row").asInt());
        assertEquals(1, rsp.get("data").size());
        assertEquals("GE0/0/1", rsp.get("data").get(0).get("showName").asText());
    }

    @Test
    void thePonInstancesOfAResourceTypeAreListed() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_poninstance WHERE neId = 992001");
        // Three rows on NE 992001: two of type 90046 with status 1 and 0, and one of type 90002.
        jdbc.update("INSERT INTO tbl_pm_poninstance (resLongID, showName, resType, neId, neIp, neName, period, status) "
            + "VALUES (992011, 'ONU-1', 90046, 992001, '10.1.0.1', 'OLT-1', 900, 1), "
            + "(992012, 'ONU-2', 90046, 992001, '10.1.0.1', 'OLT-1', 900, 0), "
            + "(992013, 'PORT-1', 90002, 992001, '10.1.0.1', 'OLT-1', 900, 1)");
        // GPONONU on OLT-1 is expected to give the two 90046 rows whatever their status, with
        // ONU-1 first by showName.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/pon/instances/query",
            "{\"resType\":\"GPONONU\",\"neName\":\"OLT-1\",\"curPage\":1,\"numPerpage\":10,\"sortBy\":\"showName\"}"));
        assertEquals(2, rsp.get("row").asInt());
        assertEquals("ONU-1", rsp.get("data").get(0).get("showName").asText());
    }

    @Test
    void anInvalidPonQueryGivesAnEmptyPage() throws Exception {
        // curPage 0 is expected to yield row 0.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/pon/instances/query",
            "{\"resType\":\"GPONONU\",\"curPage\":0,\"numPerpage\":10}"));
        assertEquals(0, rsp.get("row").asInt());
    }

    @Test
    void thePonNesAreListed() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = 993001");
        // The NE is inserted with is_pon 1 under the name the filter below asks for.
        jdbc.update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, is_pon) VALUES "
            + "(993001, 'olt-993001', 'OLT-H21', '10.2.0.1', 1)");
        // The answer is an array whose first element is the page; its ip field carries the
        // inserted ip_address.
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/pon/nes",
            "{\"filter\":\"OLT-H21\",\"curPage\":1,\"numPerpage\":10}")).get(0);
        assertEquals(1, rsp.get("row").asInt());
        assertEquals("10.2.0.1", rsp.get("data").get(0).get("ip").asText());
    }

    @Test
    void aResourceTypeOutsideTheCurrentSceneIsRefused() throws Exception {
        // Type 99002 is read under the website root here and is expected to answer 403.
        assertEquals(403, call("GET", "/telemetryinstance/period/99002", null).statusCode());
    }

    @Test
    void theOperationHistoryIsReadThroughTheService() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_oper_task WHERE task_id = 994001");
        // The create time is now, so a DAY window covers the row.
        jdbc.update("INSERT INTO tbl_pm_oper_task (task_id, operate_node, operate_type, state, create_time) VALUES "
            + "(994001, 'NODE', 'START', 'FINISH', ?)", System.currentTimeMillis());
        JsonNode rsp = MonitorInstanceProgram.json(call("POST", "/ifit/instancemgmt/operationhistory",
            "{\"beginTime\":\"DAY\",\"pageInfo\":{\"pageIndex\":\"1\",\"pageSize\":\"100\"}}"));
        // Other rows may exist, so the count is only bounded below, and the task is searched among
        // the returned rows, at most 100 on this page.
        assertTrue(rsp.get("recordCount").asInt() >= 1);
        boolean found = false;
        for (JsonNode row : rsp.get("rows")) {
            found |= "994001".equals(row.get("taskId").asText());
        }
        assertTrue(found, rsp.toString());
    }
}
