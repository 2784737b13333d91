package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * The monitor instance service's own REST resources (/misara/...), one test a resource, called over
 * HTTP on the program's REST host.
 */
class MonitorInstanceResourcesTest {
    private static long uniqueId() {
        return 9_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    private static String query(String json) {
        return URLEncoder.encode(json, StandardCharsets.UTF_8);
    }

    @Test
    void anImportEventCarriesItsProgressToTheClient() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        String eventId = program.call("GET", "/rest/misara/srv/monitorinstance/getEventID", null).body();
        assertEquals(200, program.call("POST", "/rest/misara/srv/monitorinstance/addProcessDetail?eventID=" + eventId,
            "{\"msgList\":[\"created 1\"],\"finished\":true}").statusCode());
        JsonNode event = MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/getEvent?eventID=" + eventId, null));
        assertEquals("created 1", event.get("msgList").get(0).asText());
        assertTrue(event.get("finished").asBoolean());
        assertEquals(400, program.call("POST", "/rest/misara/srv/monitorinstance/addProcessDetail", "{}").statusCode());
    }

    @Test
    void theMonitorResourcesOfADeviceAreQueried() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String devName = "NE" + id;
        program.jdbc().update("INSERT INTO tbl_k4monitorinstance (uuid, dsrcResID, showName, resType, devIP, devName,"
            + " devID, ismonitored, period) VALUES (?, ?, 'GE0/0/1', 'Router', '10.9.9.7', ?, ?, 1, 2)",
            "uuid-" + id, "res-" + id, devName, "dev-" + id);
        try {
            JsonNode result = MonitorInstanceProgram.json(program.call("GET",
                "/rest/misara/srv/monitorinstance/instancemgr/querymonitorinstance?request="
                    + query("{\"filter\":{\"devName\":\"" + devName + "\"},\"page\":{\"curPage\":1,\"numPerPage\":10}}"),
                null));
            assertEquals(1, result.get("row").asInt());
            assertEquals("uuid-" + id, result.get("data").get(0).get("uuid").asText());
        } finally {
            program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE uuid = ?", "uuid-" + id);
        }
    }

    @Test
    void noNeOfAnUnknownTypeIsChosen() throws Exception {
        JsonNode result = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("GET",
            "/rest/misara/srv/monitorinstance/nechooser/queryNE?req=" + query("{\"curPage\":1,\"numPerPage\":10}"), null));
        assertEquals(0, result.get("row").asInt());
        assertEquals(0, result.get("data").size());
    }

    @Test
    void aSavedPonInstanceIsFoundByItsResourceId() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String path = "/rest/misara/svc-monitorinstance/v1/perfdata/perfMonitorInstance";
        try {
            assertEquals(200, program.call("POST", path + "/save", "{\"1\":[{\"resUuid\":\"u" + id
                + "\",\"dsrcResId\":\"pon" + id + "\",\"resLongID\":" + id + ",\"showName\":\"ONU\",\"resType\":90046,\"collectType\":0,"
                + "\"neId\":1,\"neIp\":\"10.9.9.8\",\"neName\":\"OLT\",\"period\":900,\"status\":1}]}").statusCode());
            JsonNode ids = MonitorInstanceProgram.json(program.call("GET", path + "/insresidandlongid?resId=pon" + id,
                null));
            assertEquals(id, ids.get("pon" + id).asLong());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_poninstance WHERE resLongID = ?", id);
        }
    }

    @Test
    void aPonNeOfTheInventoryIsFound() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        program.jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, is_pon, status)"
            + " VALUES (?, ?, ?, '10.9.9.9', 1, 0)", id, "uuid-" + id, "OLT" + id);
        try {
            JsonNode nes = MonitorInstanceProgram.json(program.call("POST",
                "/rest/misara/svc-monitorinstance/v1/perfdata/ponRes/queryPonNE",
                "{\"curPage\":1,\"numPerpage\":10,\"filter\":\"OLT" + id + "\"}"));
            assertEquals(1, nes.get("row").asInt());
            assertEquals(String.valueOf(id), nes.get("data").get(0).get("id").asText());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = ?", id);
        }
    }

    @Test
    void anNeGetsOneNewIdThatStays() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String path = "/rest/misara/srv/monitorinstance/monitorinstancemgr/queryNEId?dsrcResId=" + id + "&ip=10.9.9.6";
        try {
            int neId = Integer.parseInt(program.call("GET", path, null).body());
            assertTrue(neId > 0);
            assertEquals(neId, Integer.parseInt(program.call("GET", path, null).body()));
            assertEquals(neId, program.jdbc().queryForObject("SELECT ne_id FROM tbl_pm_neid WHERE dsrc_res_id = ?",
                Integer.class, String.valueOf(id)));
            assertEquals("-1", program.call("GET",
                "/rest/misara/srv/monitorinstance/monitorinstancemgr/queryNEId?dsrcResId=", null).body());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_neid WHERE dsrc_res_id = ?", String.valueOf(id));
        }
    }

    @Test
    void anEmptyIndicatorChangeIsTakenUnderTheModuleLock() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("POST",
            "/rest/misara/srv/monitorinstance/indicatormgr/modifyIndicators", "{\"indicators\":[]}").statusCode());
    }

    @Test
    void theIndicatorsOfAPonTypeAreReadAndHidden() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        int indicator = 1_000_000 + ThreadLocalRandom.current().nextInt(1_000_000);
        program.jdbc().update("INSERT INTO tbl_pm_ponindicator (resType, collectType, period, indicator, visible)"
            + " VALUES ('EthernetPort', 'SNMP', 900, ?, 1)", indicator);
        try {
            long rowId = program.jdbc().queryForObject("SELECT id FROM tbl_pm_ponindicator WHERE indicator = ?",
                Long.class, indicator);
            String path = "/rest/misara/svc-monitorinstance/v1/perfdata/indicators";
            JsonNode indicators = MonitorInstanceProgram.json(program.call("GET",
                path + "?indicatorJson=" + query("{\"id\":" + rowId + "}"), null));
            assertEquals(indicator, indicators.get(0).get("indicator").asInt());
            program.call("PUT", path, "[{\"id\":" + rowId + ",\"visible\":false}]");
            assertEquals(0, program.jdbc().queryForObject("SELECT visible FROM tbl_pm_ponindicator WHERE id = ?",
                Integer.class, rowId));
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_ponindicator WHERE indicator = ?", indicator);
        }
    }
}
